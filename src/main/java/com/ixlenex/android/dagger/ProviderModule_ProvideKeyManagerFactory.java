/*
 * Supplies the KeyguardManager from ProviderModule.provideKeyManager for injection, calling the
 * module on each get() and keeping no instance itself.
 */
package com.ixlenex.android.dagger;

import android.app.KeyguardManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideKeyManager, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideKeyManagerFactory implements Factory<KeyguardManager> {
  private final ProviderModule module;

  public ProviderModule_ProvideKeyManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public KeyguardManager get() {
    return provideKeyManager(module);
  }

  public static ProviderModule_ProvideKeyManagerFactory create(ProviderModule module) {
    return new ProviderModule_ProvideKeyManagerFactory(module);
  }

  public static KeyguardManager provideKeyManager(ProviderModule instance) {
    // The module's result is checked for null, and a null result fails with a NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyManager());
  }
}
