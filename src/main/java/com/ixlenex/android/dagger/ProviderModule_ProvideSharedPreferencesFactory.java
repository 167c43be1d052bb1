/*
 * Supplies the SharedPreferences from ProviderModule.provideSharedPreferences to Dagger, and
 * through a Provider to factories that need preferences, such as the GyftApiManager one.
 */
package com.ixlenex.android.dagger;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideSharedPreferences, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ProviderModule module;

  public ProviderModule_ProvideSharedPreferencesFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module);
  }

  public static ProviderModule_ProvideSharedPreferencesFactory create(ProviderModule module) {
    return new ProviderModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideSharedPreferences(ProviderModule instance) {
    // A null from the module fails here with a NullPointerException instead of being passed on to
    // the classes that need it.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences());
  }
}
