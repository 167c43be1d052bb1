/*
 * Fills AuthHelper's two injected fields from Dagger providers. injectMembers calls get on each
 * provider every time and writes the results straight into the package-visible fields. Whether a
 * value is shared or new depends on the provider behind it.
 */
package com.ixlenex.android.activities.settings;

import android.content.SharedPreferences;

import com.ixlenex.android.preferences.AuthenticationManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthHelper_MembersInjector implements MembersInjector<AuthHelper> {
  private final Provider<AuthenticationManager> mAuthenticationManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public AuthHelper_MembersInjector(Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mAuthenticationManagerProvider = mAuthenticationManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  /**
   * The authentication manager is set before the preferences. If a provider throws, any later
   * field stays unset.
   */
  @Override
  public void injectMembers(AuthHelper instance) {
    injectMAuthenticationManager(instance, mAuthenticationManagerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static MembersInjector<AuthHelper> create(
      Provider<AuthenticationManager> mAuthenticationManagerProvider, 
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new AuthHelper_MembersInjector(mAuthenticationManagerProvider, mSharedPreferencesProvider);
  }

  /**
   * These static setters let a component fill one field at a time without building this injector.
   * The annotation names the exact field each one writes.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.settings.AuthHelper.mAuthenticationManager")
  public static void injectMAuthenticationManager(AuthHelper instance,
      AuthenticationManager mAuthenticationManager) {
    instance.mAuthenticationManager = mAuthenticationManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.settings.AuthHelper.mSharedPreferences")
  public static void injectMSharedPreferences(AuthHelper instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
