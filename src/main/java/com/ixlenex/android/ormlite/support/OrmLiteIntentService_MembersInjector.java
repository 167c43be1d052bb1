/*
 * Fills the ten injected fields of an OrmLiteIntentService from Provider objects held by this
 * injector. The providers are passed once, through the constructor or the equivalent static
 * create, and kept in final fields. injectMembers then calls get() on each provider and passes the
 * value to a static setter that assigns the matching field directly. The setters can also be
 * called one at a time with a ready value, and each InjectedFieldSignature string names the field
 * its setter writes.
 */
package com.ixlenex.android.ormlite.support;

import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.services.GyftApiManager;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class OrmLiteIntentService_MembersInjector implements
    MembersInjector<OrmLiteIntentService> {
  /**
   * Providers are stored as passed, with no null check, so a null provider only fails, with a
   * NullPointerException, when injectMembers calls get() on it.
   */
  private final Provider<GyftApiManager> mGyftApiManagerProvider;

  private final Provider<AuthenticationManager> mAuthenticationManagerProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<ConnectivityManager> mConnectivityManagerProvider;

  private final Provider<WifiManager> mWifiManagerProvider;

  private final Provider<TelephonyManager> mTelephonyManagerProvider;

  private final Provider<UrlConfiguration> mUrlConfigurationProvider;

  private final Provider<DatabaseHelper> mHelperProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  /**
   * Each provider has its own distinct type parameter, so a provider passed in the wrong position
   * fails to compile rather than filling the wrong field.
   */
  public OrmLiteIntentService_MembersInjector(
      Provider<GyftApiManager> mGyftApiManagerProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ConnectivityManager> mConnectivityManagerProvider,
      Provider<WifiManager> mWifiManagerProvider,
      Provider<TelephonyManager> mTelephonyManagerProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider,
      Provider<DatabaseHelper> mHelperProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.mGyftApiManagerProvider = mGyftApiManagerProvider;
    this.mAuthenticationManagerProvider = mAuthenticationManagerProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mConnectivityManagerProvider = mConnectivityManagerProvider;
    this.mWifiManagerProvider = mWifiManagerProvider;
    this.mTelephonyManagerProvider = mTelephonyManagerProvider;
    this.mUrlConfigurationProvider = mUrlConfigurationProvider;
    this.mHelperProvider = mHelperProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  @Override
  public void injectMembers(OrmLiteIntentService instance) {
    // A value is fetched from each provider on every call, and whether it is a shared instance is
    // up to that provider. Fields are filled in the order listed, so if one get() throws, the
    // fields below it keep whatever values they had before.
    injectMGyftApiManager(instance, mGyftApiManagerProvider.get());
    injectMAuthenticationManager(instance, mAuthenticationManagerProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
    injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    injectMWifiManager(instance, mWifiManagerProvider.get());
    injectMTelephonyManager(instance, mTelephonyManagerProvider.get());
    injectMUrlConfiguration(instance, mUrlConfigurationProvider.get());
    injectMHelper(instance, mHelperProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
  }

  /**
   * Static factory that builds the same injector as the constructor, returned as the
   * MembersInjector interface so callers depend only on injectMembers.
   */
  public static MembersInjector<OrmLiteIntentService> create(
      Provider<GyftApiManager> mGyftApiManagerProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ConnectivityManager> mConnectivityManagerProvider,
      Provider<WifiManager> mWifiManagerProvider,
      Provider<TelephonyManager> mTelephonyManagerProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider,
      Provider<DatabaseHelper> mHelperProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new OrmLiteIntentService_MembersInjector(mGyftApiManagerProvider, mAuthenticationManagerProvider, mLocationManagerProvider, mConnectivityManagerProvider, mWifiManagerProvider, mTelephonyManagerProvider, mUrlConfigurationProvider, mHelperProvider, mSharedPreferencesProvider, mAnalyticsManagerProvider);
  }

  /**
   * Assigns the field directly, so the target field must be visible from this package. There is no
   * check on the value, so passing null leaves the field null.
   */
  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmLiteIntentService.mAnalyticsManager")
  public static void injectMAnalyticsManager(OrmLiteIntentService instance,
      AnalyticsManager proxy) {
    instance.mAnalyticsManager = proxy;
  }

  /**
   * Each remaining setter follows the same pattern: one assignment with no checks, usable on its
   * own to set a single field.
   */
  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmLiteIntentService.mAuthenticationManager")
  public static void injectMAuthenticationManager(OrmLiteIntentService instance,
      AuthenticationManager proxy) {
    instance.mAuthenticationManager = proxy;
  }

  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmLiteIntentService.mConnectivityManager")
  public static void injectMConnectivityManager(OrmLiteIntentService instance,
      ConnectivityManager proxy) {
    instance.mConnectivityManager = proxy;
  }

  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmLiteIntentService.mGyftApiManager")
  public static void injectMGyftApiManager(OrmLiteIntentService instance, GyftApiManager proxy) {
    instance.mGyftApiManager = proxy;
  }

  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmLiteIntentService.mHelper")
  public static void injectMHelper(OrmLiteIntentService instance, DatabaseHelper proxy) {
    instance.mHelper = proxy;
  }

  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmLiteIntentService.mLocationManager")
  public static void injectMLocationManager(OrmLiteIntentService instance,
      LocationManager proxy) {
    instance.mLocationManager = proxy;
  }

  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmLiteIntentService.mSharedPreferences")
  public static void injectMSharedPreferences(OrmLiteIntentService instance,
      SharedPreferences proxy) {
    instance.mSharedPreferences = proxy;
  }

  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmLiteIntentService.mTelephonyManager")
  public static void injectMTelephonyManager(OrmLiteIntentService instance,
      TelephonyManager proxy) {
    instance.mTelephonyManager = proxy;
  }

  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmLiteIntentService.mUrlConfiguration")
  public static void injectMUrlConfiguration(OrmLiteIntentService instance,
      UrlConfiguration proxy) {
    instance.mUrlConfiguration = proxy;
  }

  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmLiteIntentService.mWifiManager")
  public static void injectMWifiManager(OrmLiteIntentService instance, WifiManager proxy) {
    instance.mWifiManager = proxy;
  }
}
