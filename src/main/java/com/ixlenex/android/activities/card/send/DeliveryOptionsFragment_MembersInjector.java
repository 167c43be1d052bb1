/*
 * Fills a DeliveryOptionsFragment's injected fields from eleven providers. The first ten go to
 * members declared on the base fragment through GyftFragment_MembersInjector, and the last sets
 * the fragment's own mInputMethodManager. Providers are kept and get is called on every
 * injectMembers call, so whether instances are shared is decided by the providers, not here.
 * create is a static factory that returns a new injector wrapping the given providers.
 */
package com.ixlenex.android.activities.card.send;

import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;

import com.ixlenex.android.activities.generic.GyftFragment_MembersInjector;
import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.preferences.SettingsManager;
import com.ixlenex.android.services.GyftApiManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DeliveryOptionsFragment_MembersInjector implements MembersInjector<DeliveryOptionsFragment> {
  /**
   * Each provider is stored as given and is only read in injectMembers.
   */
  private final Provider<GyftApiManager> mGyftApiManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<AuthenticationManager> mAuthenticationManagerProvider;

  private final Provider<UrlConfiguration> mUrlConfigurationProvider;

  /**
   * Supplies the input method manager field reached through the base fragment's injector.
   */
  private final Provider<InputMethodManager> mInputMethodManagerProvider;

  private final Provider<SettingsManager> mSettingsManagerProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<ConnectivityManager> mConnectivityManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Profile> mProfileProvider;

  /**
   * A second provider of the same type, for the field that DeliveryOptionsFragment declares
   * itself. The two fields are filled separately even though they share a type.
   */
  private final Provider<InputMethodManager> mInputMethodManagerProvider2;

  /**
   * Arguments are assigned one to one in the same order as create's parameters. The two
   * InputMethodManager providers have the same type, so passing them in swapped order would still
   * compile.
   */
  public DeliveryOptionsFragment_MembersInjector(Provider<GyftApiManager> mGyftApiManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider,
      Provider<SettingsManager> mSettingsManagerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ConnectivityManager> mConnectivityManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Profile> mProfileProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider2) {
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
    this.mInputMethodManagerProvider2 = mInputMethodManagerProvider2;
  }

  @Override public void injectMembers(DeliveryOptionsFragment instance) {
    // Base members are injected first, and the subclass's own field is set last.
    GyftFragment_MembersInjector.injectMGyftApiManager(instance, mGyftApiManagerProvider.get());
    GyftFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    GyftFragment_MembersInjector.injectMAuthenticationManager(instance, mAuthenticationManagerProvider.get());
    GyftFragment_MembersInjector.injectMUrlConfiguration(instance, mUrlConfigurationProvider.get());
    GyftFragment_MembersInjector.injectMInputMethodManager(instance, mInputMethodManagerProvider.get());
    GyftFragment_MembersInjector.injectMSettingsManager(instance, mSettingsManagerProvider.get());
    GyftFragment_MembersInjector.injectMLocationManager(instance, mLocationManagerProvider.get());
    GyftFragment_MembersInjector.injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    GyftFragment_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    GyftFragment_MembersInjector.injectMProfile(instance, mProfileProvider.get());
    // Sets the field declared in DeliveryOptionsFragment, which the base injector call for the
    // same type does not reach.
    injectMInputMethodManager(instance, mInputMethodManagerProvider2.get());
  }

  /**
   * Static factory that takes its providers in constructor order and wraps them in a new injector.
   */
  public static MembersInjector<DeliveryOptionsFragment> create(
      Provider<GyftApiManager> mGyftApiManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider,
      Provider<SettingsManager> mSettingsManagerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ConnectivityManager> mConnectivityManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Profile> mProfileProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider2) {
    return new DeliveryOptionsFragment_MembersInjector(mGyftApiManagerProvider, mSharedPreferencesProvider, mAuthenticationManagerProvider, mUrlConfigurationProvider, mInputMethodManagerProvider, mSettingsManagerProvider, mLocationManagerProvider, mConnectivityManagerProvider, mAnalyticsManagerProvider, mProfileProvider, mInputMethodManagerProvider2);
  }

  /**
   * The annotation records the fully qualified field this method writes. The method is static, so
   * it can be called with any instance and value outside injectMembers.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.card.send.DeliveryOptionsFragment.mInputMethodManager")
  public static void injectMInputMethodManager(DeliveryOptionsFragment instance,
      InputMethodManager mInputMethodManager) {
    instance.mInputMethodManager = mInputMethodManager;
  }
}
