/*
 * Makes the module's DatabaseHelper available as a Factory. Every get() calls the module, which
 * asks the application for its helper, and the static helper refuses a null result rather than
 * injecting it. No helper is stored here.
 */
package com.ixlenex.android.dagger;

import com.ixlenex.android.ormlite.support.DatabaseHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideDatabaseHelper, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final ProviderModule module;

  public ProviderModule_ProvideDatabaseHelperFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    return provideDatabaseHelper(module);
  }

  public static ProviderModule_ProvideDatabaseHelperFactory create(ProviderModule module) {
    return new ProviderModule_ProvideDatabaseHelperFactory(module);
  }

  public static DatabaseHelper provideDatabaseHelper(ProviderModule instance) {
    // Throws if the application has no helper to give.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseHelper());
  }
}
