/*
 * Supplies the NotificationManager from ProviderModule.provideNotificationManager to Dagger. get()
 * delegates to the static helper, which calls the module each time it is asked.
 */
package com.ixlenex.android.dagger;

import android.app.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ProviderModule.provideNotificationManager, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final ProviderModule module;

  public ProviderModule_ProvideNotificationManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module);
  }

  public static ProviderModule_ProvideNotificationManagerFactory create(ProviderModule module) {
    return new ProviderModule_ProvideNotificationManagerFactory(module);
  }

  public static NotificationManager provideNotificationManager(ProviderModule instance) {
    // A null returned by the module is rejected with a NullPointerException here, so a null result
    // surfaces when this factory is asked, not later in the code that uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager());
  }
}
