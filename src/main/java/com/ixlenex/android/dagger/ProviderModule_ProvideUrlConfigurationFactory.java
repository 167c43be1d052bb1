/*
 * Supplies the UrlConfiguration from ProviderModule.provideUrlConfiguration to Dagger, asking the
 * module once per get() call.
 */
package com.ixlenex.android.dagger;

import com.ixlenex.android.models.UrlConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideUrlConfiguration, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideUrlConfigurationFactory implements Factory<UrlConfiguration> {
  private final ProviderModule module;

  public ProviderModule_ProvideUrlConfigurationFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public UrlConfiguration get() {
    return provideUrlConfiguration(module);
  }

  public static ProviderModule_ProvideUrlConfigurationFactory create(ProviderModule module) {
    return new ProviderModule_ProvideUrlConfigurationFactory(module);
  }

  public static UrlConfiguration provideUrlConfiguration(ProviderModule instance) {
    // There is no null check on this result: if the module returns null, get() returns null as
    // well, unlike the checked factories.
    return instance.provideUrlConfiguration();
  }
}
