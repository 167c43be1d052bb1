/*
 * Wraps provideAuthenticationManager as a Factory. Each get() asks the module again; the module
 * builds a new manager from the application every time, so any single shared instance depends on
 * scoping applied around this factory.
 */
package com.ixlenex.android.dagger;

import com.ixlenex.android.preferences.AuthenticationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideAuthenticationManager, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideAuthenticationManagerFactory implements Factory<AuthenticationManager> {
  private final ProviderModule module;

  public ProviderModule_ProvideAuthenticationManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationManager get() {
    return provideAuthenticationManager(module);
  }

  public static ProviderModule_ProvideAuthenticationManagerFactory create(ProviderModule module) {
    return new ProviderModule_ProvideAuthenticationManagerFactory(module);
  }

  public static AuthenticationManager provideAuthenticationManager(ProviderModule instance) {
    // A null result throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationManager());
  }
}
