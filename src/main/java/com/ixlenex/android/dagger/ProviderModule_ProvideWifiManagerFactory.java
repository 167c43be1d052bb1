/*
 * Supplies the WifiManager from ProviderModule.provideWifiManager to Dagger. get() forwards to the
 * static helper on every call, and nothing is cached.
 */
package com.ixlenex.android.dagger;

import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideWifiManager, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final ProviderModule module;

  public ProviderModule_ProvideWifiManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(module);
  }

  public static ProviderModule_ProvideWifiManagerFactory create(ProviderModule module) {
    return new ProviderModule_ProvideWifiManagerFactory(module);
  }

  public static WifiManager provideWifiManager(ProviderModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWifiManager());
  }
}
