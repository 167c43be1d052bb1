/*
 * Supplies the ObjectStoreService from ProviderModule.provideObjectStoreService to Dagger. The
 * same instance then feeds other factories, such as the GyftApiManager one, through a Provider
 * that wraps this factory.
 */
package com.ixlenex.android.dagger;

import com.ixlenex.android.services.ObjectStoreService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideObjectStoreService, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideObjectStoreServiceFactory implements Factory<ObjectStoreService> {
  private final ProviderModule module;

  public ProviderModule_ProvideObjectStoreServiceFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public ObjectStoreService get() {
    return provideObjectStoreService(module);
  }

  public static ProviderModule_ProvideObjectStoreServiceFactory create(ProviderModule module) {
    return new ProviderModule_ProvideObjectStoreServiceFactory(module);
  }

  public static ObjectStoreService provideObjectStoreService(ProviderModule instance) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideObjectStoreService());
  }
}
