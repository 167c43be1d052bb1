package com.ixlenex.android.services;

import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import app.annotation.g_2;

import xf.c_2;

/**
 * Assigns GCMIntentService's injected fields directly, which is why those fields must not be
 * private.
 */
@e_2
public final class GCMIntentService_MembersInjector implements g_2<GCMIntentService> {
  private final c_2<AuthenticationManager> authenticationManagerProvider;

  private final c_2<UrlConfiguration> urlConfigurationProvider;

  private final c_2<DatabaseHelper> mHelperProvider;

  public GCMIntentService_MembersInjector(
      c_2<AuthenticationManager> authenticationManagerProvider,
      c_2<UrlConfiguration> urlConfigurationProvider,
      c_2<DatabaseHelper> mHelperProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.urlConfigurationProvider = urlConfigurationProvider;
    this.mHelperProvider = mHelperProvider;
  }

  @Override
  public void injectMembers(GCMIntentService instance) {
    // Runs on every inject call. GCMIntentService injects in its constructor and again in
    // onMessage, so this can run twice for one instance.
    injectAuthenticationManager(instance, authenticationManagerProvider.get());
    injectUrlConfiguration(instance, urlConfigurationProvider.get());
    injectMHelper(instance, mHelperProvider.get());
  }

  public static g_2<GCMIntentService> create(
      c_2<AuthenticationManager> authenticationManagerProvider,
      c_2<UrlConfiguration> urlConfigurationProvider,
      c_2<DatabaseHelper> mHelperProvider) {
    return new GCMIntentService_MembersInjector(authenticationManagerProvider, urlConfigurationProvider, mHelperProvider);
  }

  /**
   * The signature string must name the field exactly as it is declared in GCMIntentService.
   */
  @InjectedFieldSignature("com.ixlenex.android.services.GCMIntentService.authenticationManager") 
  public static void injectAuthenticationManager(GCMIntentService instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.services.GCMIntentService.mHelper") 
  public static void injectMHelper(GCMIntentService instance, DatabaseHelper mHelper) {
    instance.mHelper = mHelper;
  }

  @InjectedFieldSignature("com.ixlenex.android.services.GCMIntentService.urlConfiguration") 
  public static void injectUrlConfiguration(GCMIntentService instance,
      UrlConfiguration urlConfiguration) {
    instance.urlConfiguration = urlConfiguration;
  }
}
