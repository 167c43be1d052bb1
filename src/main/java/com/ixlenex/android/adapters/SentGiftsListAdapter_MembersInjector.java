/*
 * Fills six dependency fields of a SentGiftsListAdapter with values taken from javax.inject
 * providers. Construction or the create factory only stores the providers. injectMembers checks
 * the adapter for null, then reads each provider once and stores its value in the adapter field of
 * the same name.
 */
package com.ixlenex.android.adapters;

import android.content.SharedPreferences;

import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SentGiftsListAdapter_MembersInjector 
              implements MembersInjector<SentGiftsListAdapter> {
  /**
   * All six providers are final and set once in the constructor, so the injector's sources never
   * change after creation.
   */
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<UrlConfiguration> mUrlConfigurationProvider;

  private final Provider<Profile> mProfileProvider;

  private final Provider<AuthenticationManager> mAuthenticationManagerProvider;

  private final Provider<DatabaseHelper> mDatabaseHelperProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  /**
   * No argument is validated; a null provider surfaces as a NullPointerException only when
   * injectMembers calls its get().
   */
  public SentGiftsListAdapter_MembersInjector(
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider,
      Provider<Profile> mProfileProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<DatabaseHelper> mDatabaseHelperProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {  
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mUrlConfigurationProvider = mUrlConfigurationProvider;
    this.mProfileProvider = mProfileProvider;
    this.mAuthenticationManagerProvider = mAuthenticationManagerProvider;
    this.mDatabaseHelperProvider = mDatabaseHelperProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, forwarding the six providers
   * unchanged to the constructor.
   */
  public static MembersInjector<SentGiftsListAdapter> create(
      Provider<SharedPreferences> mSharedPreferencesProvider, 
      Provider<UrlConfiguration> mUrlConfigurationProvider, 
      Provider<Profile> mProfileProvider, 
      Provider<AuthenticationManager> mAuthenticationManagerProvider, 
      Provider<DatabaseHelper> mDatabaseHelperProvider, 
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {  
    return new SentGiftsListAdapter_MembersInjector(
        mSharedPreferencesProvider, 
        mUrlConfigurationProvider, 
        mProfileProvider, 
        mAuthenticationManagerProvider, 
        mDatabaseHelperProvider, 
        mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(SentGiftsListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are stored as the providers return them, with no null check, so a provider returning
    // null leaves that field null.
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mUrlConfiguration = mUrlConfigurationProvider.get();
    instance.mProfile = mProfileProvider.get();
    instance.mAuthenticationManager = mAuthenticationManagerProvider.get();
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
    // Assignment follows field order, so an exception from a later provider leaves the earlier
    // fields already set.
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }
}
