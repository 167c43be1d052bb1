/*
 * Hands Dagger the JalvafenFraudPlatform from ProviderModule.provideJalvafenFraudPlatform. get()
 * forwards to the static method, so generated components can call either; the module is asked anew
 * each time.
 */
package com.ixlenex.android.dagger;

import com.ixlenex.android.fraud.JalvafenFraudPlatform;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideJalvafenFraudPlatform, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideJalvafenFraudPlatformFactory implements Factory<JalvafenFraudPlatform> {
  private final ProviderModule module;

  public ProviderModule_ProvideJalvafenFraudPlatformFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public JalvafenFraudPlatform get() {
    return provideJalvafenFraudPlatform(module);
  }

  public static ProviderModule_ProvideJalvafenFraudPlatformFactory create(ProviderModule module) {
    return new ProviderModule_ProvideJalvafenFraudPlatformFactory(module);
  }

  public static JalvafenFraudPlatform provideJalvafenFraudPlatform(ProviderModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideJalvafenFraudPlatform());
  }
}
