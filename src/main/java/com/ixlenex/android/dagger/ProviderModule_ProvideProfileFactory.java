/*
 * Supplies the Profile from ProviderModule.provideProfile to Dagger, calling the module anew on
 * every get().
 */
package com.ixlenex.android.dagger;

import com.ixlenex.android.models.authentication.Profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideProfile, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideProfileFactory implements Factory<Profile> {
  private final ProviderModule module;

  public ProviderModule_ProvideProfileFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public Profile get() {
    return provideProfile(module);
  }

  public static ProviderModule_ProvideProfileFactory create(ProviderModule module) {
    return new ProviderModule_ProvideProfileFactory(module);
  }

  public static Profile provideProfile(ProviderModule instance) {
    // Unlike most factories in this package, the result is not passed through
    // checkNotNullFromProvides, so a null profile from the module reaches the caller of get() as
    // is.
    return instance.provideProfile();
  }
}
