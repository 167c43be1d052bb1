/*
 * Fills six dependency fields of an OrderHistoryListAdapter by writing provider values straight
 * into them. The providers come in through the constructor or the create factory and are held in
 * final fields. Each is read once per injectMembers call, in the order the fields are assigned.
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

public final class OrderHistoryListAdapter_MembersInjector
    implements MembersInjector<OrderHistoryListAdapter> {
  /**
   * Held providers are not invoked until injection, so creating this injector builds none of the
   * six dependencies.
   */
  private final Provider<SharedPreferences> mSharedPreferencesProvider;
  private final Provider<UrlConfiguration> mUrlConfigurationProvider;
  private final Provider<Profile> mProfileProvider;
  private final Provider<AuthenticationManager> mAuthenticationManagerProvider;
  private final Provider<DatabaseHelper> mDatabaseHelperProvider;
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public OrderHistoryListAdapter_MembersInjector(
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
   * Plain factory, equivalent to calling the constructor with the same arguments in the same
   * order.
   */
  public static MembersInjector<OrderHistoryListAdapter> create(
      Provider<SharedPreferences> mSharedPreferencesProvider, 
      Provider<UrlConfiguration> mUrlConfigurationProvider, 
      Provider<Profile> mProfileProvider, 
      Provider<AuthenticationManager> mAuthenticationManagerProvider, 
      Provider<DatabaseHelper> mDatabaseHelperProvider, 
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {  
    return new OrderHistoryListAdapter_MembersInjector(
        mSharedPreferencesProvider, 
        mUrlConfigurationProvider, 
        mProfileProvider, 
        mAuthenticationManagerProvider, 
        mDatabaseHelperProvider, 
        mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(OrderHistoryListAdapter instance) {
    // A null adapter is refused before any provider runs, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call overwrites the field, so injecting the same adapter twice replaces earlier values
    // with whatever the providers return now.
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mUrlConfiguration = mUrlConfigurationProvider.get();
    instance.mProfile = mProfileProvider.get();
    instance.mAuthenticationManager = mAuthenticationManagerProvider.get();
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
    // The database helper is obtained before the analytics manager, so a failure in its provider
    // leaves mAnalyticsManager as it was.
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }
}
