/*
 * Gives the module's AnalyticsManager through the Factory interface. Nothing is cached here: every
 * get() goes through the static helper to the module's provider and checks that the result is not
 * null.
 */
package com.ixlenex.android.dagger;

import com.ixlenex.android.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideAnalyticsManager, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final ProviderModule module;

  public ProviderModule_ProvideAnalyticsManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {
    return provideAnalyticsManager(module);
  }

  public static ProviderModule_ProvideAnalyticsManagerFactory create(ProviderModule module) {
    return new ProviderModule_ProvideAnalyticsManagerFactory(module);
  }

  public static AnalyticsManager provideAnalyticsManager(ProviderModule instance) {
    // Throws NullPointerException if provideAnalyticsManager returns null, so no consumer is
    // handed a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager());
  }
}
