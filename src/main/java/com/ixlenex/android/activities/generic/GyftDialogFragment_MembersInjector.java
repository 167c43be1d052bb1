/*
 * Fills the two injected fields of a GyftDialogFragment, its analytics manager and URL
 * configuration, by calling get() on each stored provider and assigning the result through a
 * static per-field setter. GyftDialogFragment.onCreate depends on this having happened before it
 * calls tagScreen.
 */
package com.ixlenex.android.activities.generic;

import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.models.UrlConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class GyftDialogFragment_MembersInjector implements MembersInjector<GyftDialogFragment> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<UrlConfiguration> mUrlConfigurationProvider;

  public GyftDialogFragment_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mUrlConfigurationProvider = mUrlConfigurationProvider;
  }

  /**
   * Analytics is assigned before the URL configuration, and each get() runs once per call, so
   * every injection reads the providers again.
   */
  @Override
  public void injectMembers(GyftDialogFragment instance) {
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMUrlConfiguration(instance, mUrlConfigurationProvider.get());
  }

  public static MembersInjector<GyftDialogFragment> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider) {
    return new GyftDialogFragment_MembersInjector(mAnalyticsManagerProvider, mUrlConfigurationProvider);
  }

  /**
   * Plain assignment into the fragment's protected field; no null check is made and any existing
   * value is replaced.
   */
  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftDialogFragment.mAnalyticsManager")
  public static void injectMAnalyticsManager(GyftDialogFragment instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.activities.generic.GyftDialogFragment.mUrlConfiguration")
  public static void injectMUrlConfiguration(GyftDialogFragment instance,
      UrlConfiguration mUrlConfiguration) {
    instance.mUrlConfiguration = mUrlConfiguration;
  }
}
