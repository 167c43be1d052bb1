/*
 * Supplies the SettingsManager from ProviderModule.provideSettingsManager to Dagger. get()
 * forwards to the static helper, which calls the module on every request; this class keeps no
 * instance.
 */
package com.ixlenex.android.dagger;

import com.ixlenex.android.preferences.SettingsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideSettingsManager, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideSettingsManagerFactory implements Factory<SettingsManager> {
  private final ProviderModule module;

  public ProviderModule_ProvideSettingsManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public SettingsManager get() {
    return provideSettingsManager(module);
  }

  public static ProviderModule_ProvideSettingsManagerFactory create(ProviderModule module) {
    return new ProviderModule_ProvideSettingsManagerFactory(module);
  }

  public static SettingsManager provideSettingsManager(ProviderModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // injected code never sees a null SettingsManager.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsManager());
  }
}
