/*
 * Fills the ten injected fields of a GyftFragment from Dagger providers. A component builds one
 * injector through create, which only stores the providers, and later calls injectMembers on each
 * fragment instance. That call asks every provider for a value and passes it to the matching
 * static inject method, which writes one field directly. The static methods can also be called on
 * their own to set a single field, and the InjectedFieldSignature annotation on each names the
 * field it writes. The stored providers are the only state kept between calls.
 */
package com.ixlenex.android.activities.generic;

import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;

import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.preferences.SettingsManager;
import com.ixlenex.android.services.GyftApiManager;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class GyftFragment_MembersInjector implements MembersInjector<GyftFragment> {
  /**
   * Each provider is kept unresolved here. Its get is only called inside injectMembers, so nothing
   * is fetched when the injector is built, and each injection asks again.
   */
  private final Provider<GyftApiManager> mGyftApiManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<AuthenticationManager> mAuthenticationManagerProvider;

  private final Provider<UrlConfiguration> mUrlConfigurationProvider;

  private final Provider<InputMethodManager> mInputMethodManagerProvider;

  private final Provider<SettingsManager> mSettingsManagerProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<ConnectivityManager> mConnectivityManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Profile> mProfileProvider;

  /**
   * Stores the providers in argument order without checking them, so a null provider only fails
   * later, when injectMembers calls get on it.
   */
  public GyftFragment_MembersInjector(Provider<GyftApiManager> mGyftApiManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider,
      Provider<SettingsManager> mSettingsManagerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ConnectivityManager> mConnectivityManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Profile> mProfileProvider) {
    this.mGyftApiManagerProvider = mGyftApiManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mAuthenticationManagerProvider = mAuthenticationManagerProvider;
    this.mUrlConfigurationProvider = mUrlConfigurationProvider;
    this.mInputMethodManagerProvider = mInputMethodManagerProvider;
    this.mSettingsManagerProvider = mSettingsManagerProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mConnectivityManagerProvider = mConnectivityManagerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mProfileProvider = mProfileProvider;
  }

  @Override
  public void injectMembers(GyftFragment instance) {
    // Providers are resolved one at a time in this fixed order, which matches the constructor
    // arguments. Each value is assigned before the next get runs, so a provider that throws leaves
    // the earlier fields set and the later ones untouched. Whether two fragments receive the same
    // object depends on the bindings behind the providers, not on this class.
    injectMGyftApiManager(instance, mGyftApiManagerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMAuthenticationManager(instance, mAuthenticationManagerProvider.get());
    injectMUrlConfiguration(instance, mUrlConfigurationProvider.get());
    injectMInputMethodManager(instance, mInputMethodManagerProvider.get());
    injectMSettingsManager(instance, mSettingsManagerProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
    injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMProfile(instance, mProfileProvider.get());
  }

  /**
   * Static factory used in place of the constructor. It returns a new injector holding the same
   * ten providers and does nothing more.
   */
  public static MembersInjector<GyftFragment> create(
      Provider<GyftApiManager> mGyftApiManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider,
      Provider<SettingsManager> mSettingsManagerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ConnectivityManager> mConnectivityManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Profile> mProfileProvider) {
    return new GyftFragment_MembersInjector(mGyftApiManagerProvider, mSharedPreferencesProvider, mAuthenticationManagerProvider, mUrlConfigurationProvider, mInputMethodManagerProvider, mSettingsManagerProvider, mLocationManagerProvider, mConnectivityManagerProvider, mAnalyticsManagerProvider, mProfileProvider);
  }

  /**
   * Writes straight to the fragment's field, so that field must be visible to this package. The
   * value is stored exactly as given, null included.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftFragment.mAnalyticsManager")
  public static void injectMAnalyticsManager(GyftFragment instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftFragment.mAuthenticationManager")
  public static void injectMAuthenticationManager(GyftFragment instance,
      AuthenticationManager mAuthenticationManager) {
    instance.mAuthenticationManager = mAuthenticationManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftFragment.mConnectivityManager")
  public static void injectMConnectivityManager(GyftFragment instance,
      ConnectivityManager mConnectivityManager) {
    instance.mConnectivityManager = mConnectivityManager;
  }

  /**
   * The static inject methods are listed alphabetically, while injectMembers calls them in
   * constructor order, so this one runs first.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftFragment.mGyftApiManager")
  public static void injectMGyftApiManager(GyftFragment instance,
      GyftApiManager mGyftApiManager) {
    instance.mGyftApiManager = mGyftApiManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftFragment.mInputMethodManager")
  public static void injectMInputMethodManager(GyftFragment instance,
      InputMethodManager mInputMethodManager) {
    instance.mInputMethodManager = mInputMethodManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftFragment.mLocationManager")
  public static void injectMLocationManager(GyftFragment instance,
      LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }

  /**
   * Like the other setters, a repeat call simply overwrites the field, and nothing guards against
   * injecting twice.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftFragment.mProfile")
  public static void injectMProfile(GyftFragment instance, Profile mProfile) {
    instance.mProfile = mProfile;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftFragment.mSettingsManager")
  public static void injectMSettingsManager(GyftFragment instance,
      SettingsManager mSettingsManager) {
    instance.mSettingsManager = mSettingsManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftFragment.mSharedPreferences")
  public static void injectMSharedPreferences(GyftFragment instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  /**
   * This comes last alphabetically but fourth in the injectMembers sequence, right after the
   * authentication manager.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftFragment.mUrlConfiguration")
  public static void injectMUrlConfiguration(GyftFragment instance,
      UrlConfiguration mUrlConfiguration) {
    instance.mUrlConfiguration = mUrlConfiguration;
  }
}
