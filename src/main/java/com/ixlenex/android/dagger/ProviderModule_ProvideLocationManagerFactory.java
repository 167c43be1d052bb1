/*
 * Supplies the LocationManager from ProviderModule.provideLocationManager for Dagger. Each get()
 * goes through the static helper to the module, and nothing is cached in the factory.
 */
package com.ixlenex.android.dagger;

import android.location.LocationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideLocationManager, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final ProviderModule module;

  public ProviderModule_ProvideLocationManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(module);
  }

  public static ProviderModule_ProvideLocationManagerFactory create(ProviderModule module) {
    return new ProviderModule_ProvideLocationManagerFactory(module);
  }

  public static LocationManager provideLocationManager(ProviderModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module gives null, so injected
    // fields never hold null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager());
  }
}
