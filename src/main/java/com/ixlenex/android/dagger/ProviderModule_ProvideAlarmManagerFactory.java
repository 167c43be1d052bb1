/*
 * Hands out the module's AlarmManager through the Factory interface. It keeps no instance of its
 * own: each get() calls the module method again and rejects a null result.
 */
package com.ixlenex.android.dagger;

import android.app.AlarmManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideAlarmManager, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final ProviderModule module;

  public ProviderModule_ProvideAlarmManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(module);
  }

  public static ProviderModule_ProvideAlarmManagerFactory create(ProviderModule module) {
    return new ProviderModule_ProvideAlarmManagerFactory(module);
  }

  public static AlarmManager provideAlarmManager(ProviderModule instance) {
    // A null from the module, which getSystemService can return, throws here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmManager());
  }
}
