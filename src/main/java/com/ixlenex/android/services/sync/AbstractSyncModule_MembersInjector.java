/*
 * Fills the two injected fields of an AbstractSyncModule from providers. injectMembers asks each
 * provider for one value and writes it through the public static setters, which can also be called
 * on their own. The annotations on the setters name the field each one targets.
 */
package com.ixlenex.android.services.sync;

import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.services.GyftApiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class AbstractSyncModule_MembersInjector implements MembersInjector<AbstractSyncModule> {
  private final Provider<DatabaseHelper> mHelperProvider;

  private final Provider<GyftApiManager> mGyftApiManagerProvider;

  /**
   * Providers are stored instead of values, so no lookup happens until injectMembers runs.
   */
  public AbstractSyncModule_MembersInjector(Provider<DatabaseHelper> mHelperProvider,
      Provider<GyftApiManager> mGyftApiManagerProvider) {
    this.mHelperProvider = mHelperProvider;
    this.mGyftApiManagerProvider = mGyftApiManagerProvider;
  }

  @Override
  public void injectMembers(AbstractSyncModule instance) {
    // Each injected instance triggers a new get() on both providers, so whether instances share
    // one helper depends on the provider's scoping.
    injectMHelper(instance, mHelperProvider.get());
    injectMGyftApiManager(instance, mGyftApiManagerProvider.get());
  }

  public static MembersInjector<AbstractSyncModule> create(
      Provider<DatabaseHelper> mHelperProvider,
      Provider<GyftApiManager> mGyftApiManagerProvider) {
    return new AbstractSyncModule_MembersInjector(mHelperProvider, mGyftApiManagerProvider);
  }

  @InjectedFieldSignature("com.ixlenex.android.services.sync.AbstractSyncModule.mGyftApiManager")
  public static void injectMGyftApiManager(AbstractSyncModule instance, GyftApiManager mGyftApiManager) {
    // This writes the protected field directly, which works because this class is in the same
    // package.
    instance.mGyftApiManager = mGyftApiManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.services.sync.AbstractSyncModule.mHelper")
  public static void injectMHelper(AbstractSyncModule instance, DatabaseHelper mHelper) {
    instance.mHelper = mHelper;
  }
}
