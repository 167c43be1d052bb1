/*
 * Fills the four injected fields of an OrmliteBroadcastReceiver from providers kept in final
 * fields. injectMembers fetches one value from each provider and hands it to a static setter that
 * assigns the field directly. The setters can also be used one at a time with a ready value, and
 * each InjectedFieldSignature string names the field its setter writes.
 */
package com.ixlenex.android.ormlite.support;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class OrmliteBroadcastReceiver_MembersInjector implements
    MembersInjector<OrmliteBroadcastReceiver> {
  /**
   * Kept as passed with no null check, so a null provider fails with a NullPointerException only
   * when injectMembers calls get() on it.
   */
  private final Provider<NotificationManager> mNotificationManagerProvider;

  private final Provider<AlarmManager> mAlarmManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<DatabaseHelper> mHelperProvider;

  public OrmliteBroadcastReceiver_MembersInjector(
      Provider<NotificationManager> mNotificationManagerProvider,
      Provider<AlarmManager> mAlarmManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<DatabaseHelper> mHelperProvider) {
    this.mNotificationManagerProvider = mNotificationManagerProvider;
    this.mAlarmManagerProvider = mAlarmManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mHelperProvider = mHelperProvider;
  }

  @Override
  public void injectMembers(OrmliteBroadcastReceiver instance) {
    // Fields are filled in this order, so if a provider throws, the fields after it keep their
    // earlier values. mHelper, set last, is the field that OrmliteBroadcastReceiver.onReceive
    // hands to handleReceive.
    injectMNotificationManager(instance, mNotificationManagerProvider.get());
    injectMAlarmManager(instance, mAlarmManagerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMHelper(instance, mHelperProvider.get());
  }

  /**
   * Static factory equal to calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<OrmliteBroadcastReceiver> create(
      Provider<NotificationManager> mNotificationManagerProvider,
      Provider<AlarmManager> mAlarmManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<DatabaseHelper> mHelperProvider) {
    return new OrmliteBroadcastReceiver_MembersInjector(mNotificationManagerProvider, mAlarmManagerProvider, mSharedPreferencesProvider, mHelperProvider);
  }

  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmliteBroadcastReceiver.mAlarmManager")
  public static void injectMAlarmManager(OrmliteBroadcastReceiver instance, AlarmManager proxy) {
    instance.mAlarmManager = proxy;
  }

  /**
   * Plain assignment with no checks, so passing null leaves the receiver's mHelper null for the
   * next handleReceive.
   */
  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmliteBroadcastReceiver.mHelper")
  public static void injectMHelper(OrmliteBroadcastReceiver instance, DatabaseHelper proxy) {
    instance.mHelper = proxy;
  }

  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmliteBroadcastReceiver.mNotificationManager")
  public static void injectMNotificationManager(OrmliteBroadcastReceiver instance,
      NotificationManager proxy) {
    instance.mNotificationManager = proxy;
  }

  @InjectedFieldSignature("com.ixlenex.android.ormlite.support.OrmliteBroadcastReceiver.mSharedPreferences")
  public static void injectMSharedPreferences(OrmliteBroadcastReceiver instance,
      SharedPreferences proxy) {
    instance.mSharedPreferences = proxy;
  }
}
