/*
 * Sets the two @Inject fields of PayPalLatentPaymentsProcessorService from providers. The
 * constructor, or create, holds one provider for the API manager and one for the database helper;
 * injectMembers asks each provider for an instance through get() and passes it to the matching
 * static setter, the API manager first and the helper second. The static setters assign the
 * protected fields directly, which works because this class sits in the same package. The
 * field-signature annotations name the exact field that each setter fills.
 */
package com.ixlenex.android.services.paypal;

import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.services.GyftApiManager;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class PayPalLatentPaymentsProcessorService_MembersInjector implements MembersInjector<PayPalLatentPaymentsProcessorService> {
  private final Provider<GyftApiManager> mGyftApiManagerProvider;

  private final Provider<DatabaseHelper> mHelperProvider;

  public PayPalLatentPaymentsProcessorService_MembersInjector(
      Provider<GyftApiManager> mGyftApiManagerProvider,
      Provider<DatabaseHelper> mHelperProvider) {
    this.mGyftApiManagerProvider = mGyftApiManagerProvider;
    this.mHelperProvider = mHelperProvider;
  }

  @Override
  public void injectMembers(PayPalLatentPaymentsProcessorService instance) {
    // get() runs on every injectMembers call, so whether each worker receives a shared or a fresh
    // instance depends on how the provider is bound.
    injectMGyftApiManager(instance, mGyftApiManagerProvider.get());
    injectMHelper(instance, mHelperProvider.get());
  }

  public static MembersInjector<PayPalLatentPaymentsProcessorService> create(
      Provider<GyftApiManager> mGyftApiManagerProvider,
      Provider<DatabaseHelper> mHelperProvider) {
    return new PayPalLatentPaymentsProcessorService_MembersInjector(mGyftApiManagerProvider, mHelperProvider);
  }

  @InjectedFieldSignature("com.ixlenex.android.services.paypal.PayPalLatentPaymentsProcessorService.mGyftApiManager")
  public static void injectMGyftApiManager(PayPalLatentPaymentsProcessorService instance,
      GyftApiManager mGyftApiManager) {
    instance.mGyftApiManager = mGyftApiManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.services.paypal.PayPalLatentPaymentsProcessorService.mHelper")
  public static void injectMHelper(PayPalLatentPaymentsProcessorService instance,
      DatabaseHelper mHelper) {
    instance.mHelper = mHelper;
  }
}
