/*
 * Fills DaggerRecyclerViewAdapter's six @Inject fields from six Providers. injectMembers takes a
 * value from each provider and passes it to the matching static setter, which writes the protected
 * field. Because the setters take the base type, any subclass instance can be passed in and gets
 * the same fields set. The constructor and create only store the providers; nothing is fetched
 * until injectMembers runs.
 */
package com.ixlenex.android.adapters;

import android.content.SharedPreferences;

import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Field injector for DaggerRecyclerViewAdapter. The static setters also serve every subclass, as
 * the component passes SentGiftsListAdapter and OrderHistoryListAdapter to them.
 */
@DaggerGenerated
public final class DaggerRecyclerViewAdapter_MembersInjector implements MembersInjector<DaggerRecyclerViewAdapter> {
  /**
   * Providers are kept rather than values, so each injection gets what the provider returns at
   * that moment.
   */
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<UrlConfiguration> mUrlConfigurationProvider;

  private final Provider<Profile> mProfileProvider;

  private final Provider<AuthenticationManager> mAuthenticationManagerProvider;

  private final Provider<DatabaseHelper> mDatabaseHelperProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public DaggerRecyclerViewAdapter_MembersInjector(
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
   * Static factory equal to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<DaggerRecyclerViewAdapter> create(
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider,
      Provider<Profile> mProfileProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<DatabaseHelper> mDatabaseHelperProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new DaggerRecyclerViewAdapter_MembersInjector(mSharedPreferencesProvider, mUrlConfigurationProvider, mProfileProvider, mAuthenticationManagerProvider, mDatabaseHelperProvider, mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(DaggerRecyclerViewAdapter instance) {
    // Every field is overwritten, in declaration order; if a provider throws, the fields before it
    // are set and those after it are not.
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMUrlConfiguration(instance, mUrlConfigurationProvider.get());
    injectMProfile(instance, mProfileProvider.get());
    injectMAuthenticationManager(instance, mAuthenticationManagerProvider.get());
    injectMDatabaseHelper(instance, mDatabaseHelperProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
  }

  /**
   * Writes the protected field directly, which this class can reach because it shares the
   * adapter's package; the annotation names the field written.
   */
  @InjectedFieldSignature("com.ixlenex.android.adapters.DaggerRecyclerViewAdapter.mSharedPreferences")
  public static void injectMSharedPreferences(DaggerRecyclerViewAdapter instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  @InjectedFieldSignature("com.ixlenex.android.adapters.DaggerRecyclerViewAdapter.mUrlConfiguration")
  public static void injectMUrlConfiguration(DaggerRecyclerViewAdapter instance,
      UrlConfiguration mUrlConfiguration) {
    instance.mUrlConfiguration = mUrlConfiguration;
  }

  @InjectedFieldSignature("com.ixlenex.android.adapters.DaggerRecyclerViewAdapter.mProfile")
  public static void injectMProfile(DaggerRecyclerViewAdapter instance, Profile mProfile) {
    instance.mProfile = mProfile;
  }

  @InjectedFieldSignature("com.ixlenex.android.adapters.DaggerRecyclerViewAdapter.mAuthenticationManager")
  public static void injectMAuthenticationManager(DaggerRecyclerViewAdapter instance,
      AuthenticationManager mAuthenticationManager) {
    instance.mAuthenticationManager = mAuthenticationManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.adapters.DaggerRecyclerViewAdapter.mDatabaseHelper")
  public static void injectMDatabaseHelper(DaggerRecyclerViewAdapter instance,
      DatabaseHelper mDatabaseHelper) {
    // Each setter assigns one field and touches no other, so it can be called alone to replace a
    // single dependency.
    instance.mDatabaseHelper = mDatabaseHelper;
  }

  @InjectedFieldSignature("com.ixlenex.android.adapters.DaggerRecyclerViewAdapter.mAnalyticsManager")
  public static void injectMAnalyticsManager(DaggerRecyclerViewAdapter instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }
}
