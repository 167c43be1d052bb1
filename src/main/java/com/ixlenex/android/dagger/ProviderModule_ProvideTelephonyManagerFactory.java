/*
 * Supplies the TelephonyManager from ProviderModule.provideTelephonyManager to Dagger. Both get()
 * and the static helper call the module every time, and the factory stores only the module.
 */
package com.ixlenex.android.dagger;

import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideTelephonyManager, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final ProviderModule module;

  public ProviderModule_ProvideTelephonyManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module);
  }

  public static ProviderModule_ProvideTelephonyManagerFactory create(ProviderModule module) {
    return new ProviderModule_ProvideTelephonyManagerFactory(module);
  }

  public static TelephonyManager provideTelephonyManager(ProviderModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTelephonyManager());
  }
}
