/*
 * Turns the module's provideDalsaLioPlatform into a Factory. Each get() calls the module, which
 * builds a new platform object every time; this class keeps nothing between calls. It only adds
 * the non-null check on what the module returns.
 */
package com.ixlenex.android.dagger;

import com.ixlenex.android.fraud.DalsaLioFraudPlatform;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideDalsaLioPlatform, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideDalsaLioPlatformFactory implements Factory<DalsaLioFraudPlatform> {
  private final ProviderModule module;

  public ProviderModule_ProvideDalsaLioPlatformFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public DalsaLioFraudPlatform get() {
    return provideDalsaLioPlatform(module);
  }

  public static ProviderModule_ProvideDalsaLioPlatformFactory create(ProviderModule module) {
    return new ProviderModule_ProvideDalsaLioPlatformFactory(module);
  }

  public static DalsaLioFraudPlatform provideDalsaLioPlatform(ProviderModule instance) {
    // The module method always returns a new object, so this check never fails for it.
    return Preconditions.checkNotNullFromProvides(instance.provideDalsaLioPlatform());
  }
}
