/*
 * Fills six dependency fields of a GenericRecyclerViewAdapter<T> by assigning provider values
 * directly. The constructor or the generic create factory captures the providers. injectMembers
 * then reads each one in turn and writes the result into the adapter's matching field.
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

/**
 * The type parameter only carries the adapter's T through, so one injector class serves adapters
 * of any element type; T plays no part in injection.
 */
public final class GenericRecyclerViewAdapter_MembersInjector<T> 
              implements MembersInjector<GenericRecyclerViewAdapter<T>> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<UrlConfiguration> mUrlConfigurationProvider;

  private final Provider<Profile> mProfileProvider;

  private final Provider<AuthenticationManager> mAuthenticationManagerProvider;

  private final Provider<DatabaseHelper> mDatabaseHelperProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public GenericRecyclerViewAdapter_MembersInjector(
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
   * The method declares its own T, inferred from the call site, since a static method cannot use
   * the class's type parameter.
   */
  public static <T> MembersInjector<GenericRecyclerViewAdapter<T>> create(
      Provider<SharedPreferences> mSharedPreferencesProvider, 
      Provider<UrlConfiguration> mUrlConfigurationProvider, 
      Provider<Profile> mProfileProvider, 
      Provider<AuthenticationManager> mAuthenticationManagerProvider, 
      Provider<DatabaseHelper> mDatabaseHelperProvider, 
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {  
    return new GenericRecyclerViewAdapter_MembersInjector<T>(
        mSharedPreferencesProvider, 
        mUrlConfigurationProvider, 
        mProfileProvider, 
        mAuthenticationManagerProvider, 
        mDatabaseHelperProvider, 
        mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(GenericRecyclerViewAdapter<T> instance) {
    // The null check runs first, so no provider is consulted for a null adapter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writing the fields directly from this class requires the adapter's fields to be accessible
    // from this package, that is, not private.
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mUrlConfiguration = mUrlConfigurationProvider.get();
    instance.mProfile = mProfileProvider.get();
    instance.mAuthenticationManager = mAuthenticationManagerProvider.get();
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
    // Fields are set one after another; if a provider throws midway, the fields assigned before it
    // keep their new values and the rest stay unchanged.
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }
}
