/*
 * Fills the dependency fields of a SendOrBuyCardFragment through Dagger's MembersInjector
 * contract. Ten javax.inject providers are captured once, either by the constructor or through the
 * static create factory, and kept in final fields. Each injectMembers call asks every provider for
 * a value and hands it to a matching static helper on GyftFragment_MembersInjector, so this class
 * writes no fragment field itself. The providers are consulted afresh on every call, so whether
 * repeated injections share objects is decided by the providers, not here.
 */
package com.ixlenex.android.activities.card.payment.generic;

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

import javax.inject.Provider;

public final class SendOrBuyCardFragment_MembersInjector 
              implements MembersInjector<SendOrBuyCardFragment> {
  /**
   * Each provider supplies one dependency, and none is read until injectMembers runs, so building
   * this injector creates no dependency objects.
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
   * Stores the providers without checking them; a null provider only fails, with a
   * NullPointerException from get(), when injectMembers reaches it.
   */
  public SendOrBuyCardFragment_MembersInjector(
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
    // Assignments only copy references, so the injector holds the same provider objects the caller
    // passed in.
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

  /**
   * Static factory that forwards its arguments to the constructor in the same order; every
   * parameter has a distinct Provider type, so swapping two arguments fails to compile rather than
   * misrouting a dependency.
   */
  public static MembersInjector<SendOrBuyCardFragment> create(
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
    // Returns the concrete injector typed as MembersInjector<SendOrBuyCardFragment>, so callers
    // depend only on the interface.
    return new SendOrBuyCardFragment_MembersInjector(
        mGyftApiManagerProvider, 
        mSharedPreferencesProvider, 
        mAuthenticationManagerProvider, 
        mUrlConfigurationProvider, 
        mInputMethodManagerProvider, 
        mSettingsManagerProvider, 
        mLocationManagerProvider, 
        mConnectivityManagerProvider, 
        mAnalyticsManagerProvider, 
        mProfileProvider);
  }

  @Override
  public void injectMembers(SendOrBuyCardFragment instance) {
    // Rejecting null before any provider is touched means a failed call leaves every provider
    // unused and creates nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider's value. The call order here is the order in which the
    // helpers run. If one throws, the helpers listed after it never run.
    GyftFragment_MembersInjector.injectMGyftApiManager(
        instance, mGyftApiManagerProvider.get());
    GyftFragment_MembersInjector.injectMSharedPreferences(
        instance, mSharedPreferencesProvider.get());
    GyftFragment_MembersInjector.injectMAuthenticationManager(
        instance, mAuthenticationManagerProvider.get());
    GyftFragment_MembersInjector.injectMUrlConfiguration(
        instance, mUrlConfigurationProvider.get());
    GyftFragment_MembersInjector.injectMInputMethodManager(
        instance, mInputMethodManagerProvider.get());
    GyftFragment_MembersInjector.injectMSettingsManager(
        instance, mSettingsManagerProvider.get());
    GyftFragment_MembersInjector.injectMLocationManager(
        instance, mLocationManagerProvider.get());
    GyftFragment_MembersInjector.injectMConnectivityManager(
        instance, mConnectivityManagerProvider.get());
    // Each get() result is passed straight through without a null check here, so whatever the
    // provider returns, including null, is what the helper receives.
    GyftFragment_MembersInjector.injectMAnalyticsManager(
        instance, mAnalyticsManagerProvider.get());
    GyftFragment_MembersInjector.injectMProfile(
        instance, mProfileProvider.get());
  }
}
