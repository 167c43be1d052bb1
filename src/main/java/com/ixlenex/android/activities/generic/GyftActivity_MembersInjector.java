/*
 * Fills the dependency fields of a GyftActivity from eleven providers that are stored once at
 * construction. injectMembers calls get() on each provider in a fixed order and passes the value
 * to a static per-field setter, which assigns it straight into the activity's field. The static
 * setters can also be called on their own to set a single field. The injector keeps no state
 * beyond its final provider references, so one instance can fill any number of activities. Each
 * call asks every provider again, so whether two activities share an object depends on that
 * provider's scoping.
 */
package com.ixlenex.android.activities.generic;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.fraud.JalvafenFraudPlatform;
import com.ixlenex.android.fraud.DalsaLioFraudPlatform;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.services.GyftApiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class GyftActivity_MembersInjector implements MembersInjector<GyftActivity> {
  /**
   * Providers are held rather than values, so each injectMembers call gets a fresh get() result;
   * all eleven references are final and set only by the constructor.
   */
  private final Provider<DalsaLioFraudPlatform> mDalsaLioFraudPlatformProvider;

  private final Provider<JalvafenFraudPlatform> mJalvafenFraudPlatformProvider;

  private final Provider<KeyguardManager> mKeyguardManagerProvider;

  /**
   * Fills the field named mHelper, whose type is DatabaseHelper; the field name does not follow
   * the type name as the other fields do.
   */
  private final Provider<DatabaseHelper> mHelperProvider;

  private final Provider<NotificationManager> mNotificationManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<AuthenticationManager> mAuthenticationManagerProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<GyftApiManager> mGyftApiManagerProvider;

  private final Provider<ConnectivityManager> mConnectivityManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  /**
   * Stores the providers as given, without calling get(), so nothing is resolved until
   * injectMembers runs.
   */
  public GyftActivity_MembersInjector(
      Provider<DalsaLioFraudPlatform> mDalsaLioFraudPlatformProvider,
      Provider<JalvafenFraudPlatform> mJalvafenFraudPlatformProvider,
      Provider<KeyguardManager> mKeyguardManagerProvider,
      Provider<DatabaseHelper> mHelperProvider,
      Provider<NotificationManager> mNotificationManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<GyftApiManager> mGyftApiManagerProvider,
      Provider<ConnectivityManager> mConnectivityManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    // Each assignment pairs a parameter with the field of the same name; swapping two arguments of
    // the same type at a call site would not be caught here.
    this.mDalsaLioFraudPlatformProvider = mDalsaLioFraudPlatformProvider;
    this.mJalvafenFraudPlatformProvider = mJalvafenFraudPlatformProvider;
    this.mKeyguardManagerProvider = mKeyguardManagerProvider;
    this.mHelperProvider = mHelperProvider;
    this.mNotificationManagerProvider = mNotificationManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mAuthenticationManagerProvider = mAuthenticationManagerProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mGyftApiManagerProvider = mGyftApiManagerProvider;
    this.mConnectivityManagerProvider = mConnectivityManagerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  /**
   * Fields are written in constructor-parameter order. Because each setter is a plain assignment,
   * the order matters only if a provider's get() has side effects or throws. If the fourth get()
   * (mHelperProvider) throws, the first three fields are already set and the last eight keep their
   * previous values.
   */
  @Override
  public void injectMembers(GyftActivity instance) {
    // The value is handed over exactly as get() returns it, with no null check, so a null from a
    // provider becomes a null field on the activity.
    injectMDalsaLioFraudPlatform(instance, mDalsaLioFraudPlatformProvider.get());
    injectMJalvafenFraudPlatform(instance, mJalvafenFraudPlatformProvider.get());
    injectMKeyguardManager(instance, mKeyguardManagerProvider.get());
    injectMHelper(instance, mHelperProvider.get());
    injectMNotificationManager(instance, mNotificationManagerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMAuthenticationManager(instance, mAuthenticationManagerProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
    injectMGyftApiManager(instance, mGyftApiManagerProvider.get());
    injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, taking the same eleven providers in the same
   * order.
   */
  public static MembersInjector<GyftActivity> create(
      Provider<DalsaLioFraudPlatform> mDalsaLioFraudPlatformProvider,
      Provider<JalvafenFraudPlatform> mJalvafenFraudPlatformProvider,
      Provider<KeyguardManager> mKeyguardManagerProvider,
      Provider<DatabaseHelper> mHelperProvider,
      Provider<NotificationManager> mNotificationManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<GyftApiManager> mGyftApiManagerProvider,
      Provider<ConnectivityManager> mConnectivityManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    // Argument order here must match the constructor's parameter order; every provider type
    // differs, so a mismatch would fail to compile.
    return new GyftActivity_MembersInjector(mDalsaLioFraudPlatformProvider, mJalvafenFraudPlatformProvider, mKeyguardManagerProvider, mHelperProvider, mNotificationManagerProvider, mSharedPreferencesProvider, mAuthenticationManagerProvider, mLocationManagerProvider, mGyftApiManagerProvider, mConnectivityManagerProvider, mAnalyticsManagerProvider);
  }

  /**
   * Each static setter assigns one field directly, which requires that field to be non-private and
   * reachable from this package; the annotation names the fully qualified field being written.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftActivity.mAnalyticsManager")
  public static void injectMAnalyticsManager(GyftActivity instance,
      AnalyticsManager mAnalyticsManager) {
    // A plain assignment that replaces any value the field already holds, so injecting twice
    // leaves the second provider result in place.
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftActivity.mAuthenticationManager")
  public static void injectMAuthenticationManager(GyftActivity instance,
      AuthenticationManager mAuthenticationManager) {
    instance.mAuthenticationManager = mAuthenticationManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftActivity.mConnectivityManager")
  public static void injectMConnectivityManager(GyftActivity instance,
      ConnectivityManager mConnectivityManager) {
    instance.mConnectivityManager = mConnectivityManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftActivity.mGyftApiManager")
  public static void injectMGyftApiManager(GyftActivity instance,
      GyftApiManager mGyftApiManager) {
    instance.mGyftApiManager = mGyftApiManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftActivity.mHelper")
  public static void injectMHelper(GyftActivity instance, DatabaseHelper mHelper) {
    instance.mHelper = mHelper;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftActivity.mKeyguardManager")
  public static void injectMKeyguardManager(GyftActivity instance,
      KeyguardManager mKeyguardManager) {
    instance.mKeyguardManager = mKeyguardManager;
  }

  /**
   * The fraud-platform setters take their values from mJalvafenFraudPlatformProvider and
   * mDalsaLioFraudPlatformProvider, which injectMembers calls first.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftActivity.mJalvafenFraudPlatform")
  public static void injectMJalvafenFraudPlatform(GyftActivity instance,
      JalvafenFraudPlatform mJalvafenFraudPlatform) {
    instance.mJalvafenFraudPlatform = mJalvafenFraudPlatform;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftActivity.mLocationManager")
  public static void injectMLocationManager(GyftActivity instance,
      LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }

  /**
   * Like the other system-service setters, this writes whatever instance the provider supplies;
   * this class never looks up the service itself.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftActivity.mNotificationManager")
  public static void injectMNotificationManager(GyftActivity instance,
      NotificationManager mNotificationManager) {
    instance.mNotificationManager = mNotificationManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftActivity.mSharedPreferences")
  public static void injectMSharedPreferences(GyftActivity instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  /**
   * Setters are listed in a different order than injectMembers calls them, and nothing depends on
   * where they appear in the file.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftActivity.mDalsaLioFraudPlatform")
  public static void injectMDalsaLioFraudPlatform(GyftActivity instance,
      DalsaLioFraudPlatform mDalsaLioFraudPlatform) {
    instance.mDalsaLioFraudPlatform = mDalsaLioFraudPlatform;
  }
}
