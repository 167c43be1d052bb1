/*
 * Supplies, for Dagger, the InputMethodManager that ProviderModule.provideInputMethodManager
 * returns. get() and the static helper call the module on every request, and this class caches
 * nothing.
 */
package com.ixlenex.android.dagger;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideInputMethodManager, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final ProviderModule module;

  public ProviderModule_ProvideInputMethodManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module);
  }

  public static ProviderModule_ProvideInputMethodManagerFactory create(ProviderModule module) {
    return new ProviderModule_ProvideInputMethodManagerFactory(module);
  }

  public static InputMethodManager provideInputMethodManager(ProviderModule instance) {
    // A null from the module becomes a NullPointerException here instead of reaching the class
    // that is being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideInputMethodManager());
  }
}
