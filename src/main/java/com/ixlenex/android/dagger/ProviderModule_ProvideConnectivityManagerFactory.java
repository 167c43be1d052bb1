/*
 * Exposes the module's ConnectivityManager as a Factory. get() and the static helper do the same
 * work: call the module's provider, then reject null. The instance is fetched from the system
 * service on each call, never stored.
 */
package com.ixlenex.android.dagger;

import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideConnectivityManager, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final ProviderModule module;

  public ProviderModule_ProvideConnectivityManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module);
  }

  public static ProviderModule_ProvideConnectivityManagerFactory create(ProviderModule module) {
    return new ProviderModule_ProvideConnectivityManagerFactory(module);
  }

  public static ConnectivityManager provideConnectivityManager(ProviderModule instance) {
    // Fails with NullPointerException if the platform has no connectivity service to return.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManager());
  }
}
