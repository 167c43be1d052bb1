package com.ixlenex.android.services.paypal;

import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.services.GyftApiManager;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import app.annotation.g_2;

import xf.c_2;

/**
 * Sets the two injected fields of the worker. mHttpClient is not set here.
 */
@e_2
public final class PayPalLatentPaymentsProcessorService_MembersInjector implements g_2<PayPalLatentPaymentsProcessorService> {
  private final c_2<GyftApiManager> mGyftApiManagerProvider;

  private final c_2<DatabaseHelper> mHelperProvider;

  public PayPalLatentPaymentsProcessorService_MembersInjector(
      c_2<GyftApiManager> mGyftApiManagerProvider,
      c_2<DatabaseHelper> mHelperProvider) {
    this.mGyftApiManagerProvider = mGyftApiManagerProvider;
    this.mHelperProvider = mHelperProvider;
  }

  @Override
  public void injectMembers(PayPalLatentPaymentsProcessorService instance) {
    // Each call takes values from the two providers via get(). Whether repeat calls share
    // instances depends on how those providers are scoped.
    injectMGyftApiManager(instance, mGyftApiManagerProvider.get());
    injectMHelper(instance, mHelperProvider.get());
  }

  public static g_2<PayPalLatentPaymentsProcessorService> create(
      c_2<GyftApiManager> mGyftApiManagerProvider,
      c_2<DatabaseHelper> mHelperProvider) {
    return new PayPalLatentPaymentsProcessorService_MembersInjector(mGyftApiManagerProvider, mHelperProvider);
  }

  /**
   * The setter is static so the field can be set without an injector instance. This needs the
   * field to be non-private, as protected in the same package is.
   */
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
