/*
 * Fills the injected fields of SendMessageFragment. It holds one Provider for each field, and
 * injectMembers takes a value from each Provider and writes it into the fragment. The base-class
 * fields are filled first through GyftFragment_MembersInjector, then this class's own mProfile.
 * There are two Profile providers because both the base class and SendMessageFragment have an
 * injected mProfile field. The first provider fills the base field, and the second fills the
 * subclass field, which is the one sendMessage reads.
 */
package com.ixlenex.android.activities.card.details;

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

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class SendMessageFragment_MembersInjector implements MembersInjector<SendMessageFragment> {
  /**
   * Each provider is stored as given and queried on every injection, not once at construction.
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

  /**
   * Supplies the Profile for the base-class mProfile field.
   */
  private final Provider<Profile> mProfileProvider;

  /**
   * Supplies the Profile for SendMessageFragment's own mProfile field, which hides the base field
   * of the same name.
   */
  private final Provider<Profile> mProfileProvider2;

  /**
   * The parameter order must match create and the order the providers are used in injectMembers.
   * Swapping the two Profile providers would silently swap which field gets which value.
   */
  public SendMessageFragment_MembersInjector(Provider<GyftApiManager> mGyftApiManagerProvider, Provider<SharedPreferences> mSharedPreferencesProvider, Provider<AuthenticationManager> mAuthenticationManagerProvider, Provider<UrlConfiguration> mUrlConfigurationProvider, Provider<InputMethodManager> mInputMethodManagerProvider, Provider<SettingsManager> mSettingsManagerProvider, Provider<LocationManager> mLocationManagerProvider, Provider<ConnectivityManager> mConnectivityManagerProvider, Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Profile> mProfileProvider, Provider<Profile> mProfileProvider2) {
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
    this.mProfileProvider2 = mProfileProvider2;
  }

  @Override
  public void injectMembers(SendMessageFragment instance) {
    GyftFragment_MembersInjector.injectMGyftApiManager(instance, mGyftApiManagerProvider.get());
    GyftFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    GyftFragment_MembersInjector.injectMAuthenticationManager(instance, mAuthenticationManagerProvider.get());
    GyftFragment_MembersInjector.injectMUrlConfiguration(instance, mUrlConfigurationProvider.get());
    GyftFragment_MembersInjector.injectMInputMethodManager(instance, mInputMethodManagerProvider.get());
    GyftFragment_MembersInjector.injectMSettingsManager(instance, mSettingsManagerProvider.get());
    GyftFragment_MembersInjector.injectMLocationManager(instance, mLocationManagerProvider.get());
    GyftFragment_MembersInjector.injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    GyftFragment_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    // The base-class fields are all written before the subclass field on the next line.
    GyftFragment_MembersInjector.injectMProfile(instance, mProfileProvider.get());
    injectMProfile(instance, mProfileProvider2.get());
  }

  /**
   * Static factory that does the same as the constructor, with the same argument order.
   */
  public static MembersInjector<SendMessageFragment> create(Provider<GyftApiManager> mGyftApiManagerProvider, Provider<SharedPreferences> mSharedPreferencesProvider, Provider<AuthenticationManager> mAuthenticationManagerProvider, Provider<UrlConfiguration> mUrlConfigurationProvider, Provider<InputMethodManager> mInputMethodManagerProvider, Provider<SettingsManager> mSettingsManagerProvider, Provider<LocationManager> mLocationManagerProvider, Provider<ConnectivityManager> mConnectivityManagerProvider, Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Profile> mProfileProvider, Provider<Profile> mProfileProvider2) {
    return new SendMessageFragment_MembersInjector(mGyftApiManagerProvider, mSharedPreferencesProvider, mAuthenticationManagerProvider, mUrlConfigurationProvider, mInputMethodManagerProvider, mSettingsManagerProvider, mLocationManagerProvider, mConnectivityManagerProvider, mAnalyticsManagerProvider, mProfileProvider, mProfileProvider2);
  }

  /**
   * The annotation names the exact field this method writes. This separates it from the base-class
   * injector method of the same name.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.card.details.SendMessageFragment.mProfile")
  public static void injectMProfile(SendMessageFragment instance, Profile mProfile) {
    // A plain assignment works because mProfile is package-private and this class is in the same
    // package.
    instance.mProfile = mProfile;
  }
}
