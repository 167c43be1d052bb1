/*
 * Fills GCMIntentService's three injected fields from providers. The constructor stores one
 * Provider per field. injectMembers calls get() on each provider and assigns the value through the
 * matching static setter. create builds an injector from the same providers, and each static
 * setter can also assign a single field on its own.
 */
package com.ixlenex.android.services;

import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Can be used for any number of GCMIntentService instances, since it keeps only providers and no
 * per-instance state.
 */
@DaggerGenerated
public final class GCMIntentService_MembersInjector implements MembersInjector<GCMIntentService> {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<UrlConfiguration> urlConfigurationProvider;

  private final Provider<DatabaseHelper> mHelperProvider;

  public GCMIntentService_MembersInjector(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<UrlConfiguration> urlConfigurationProvider,
      Provider<DatabaseHelper> mHelperProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.urlConfigurationProvider = urlConfigurationProvider;
    this.mHelperProvider = mHelperProvider;
  }

  @Override
  public void injectMembers(GCMIntentService instance) {
    // Each call to get() may yield a new or a shared object, depending on the provider's binding.
    // The fields are assigned in this fixed order.
    injectAuthenticationManager(instance, authenticationManagerProvider.get());
    injectUrlConfiguration(instance, urlConfigurationProvider.get());
    injectMHelper(instance, mHelperProvider.get());
  }

  public static MembersInjector<GCMIntentService> create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<UrlConfiguration> urlConfigurationProvider,
      Provider<DatabaseHelper> mHelperProvider) {
    return new GCMIntentService_MembersInjector(authenticationManagerProvider, urlConfigurationProvider, mHelperProvider);
  }

  /**
   * The annotation names the target field by its fully qualified name. The setter writes it
   * directly, which works because the field is package-private in the same package.
   */
  @InjectedFieldSignature("com.ixlenex.android.services.GCMIntentService.authenticationManager") 
  public static void injectAuthenticationManager(GCMIntentService instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.services.GCMIntentService.mHelper") 
  public static void injectMHelper(GCMIntentService instance, DatabaseHelper mHelper) {
    instance.mHelper = mHelper;
  }

  @InjectedFieldSignature("com.ixlenex.android.services.GCMIntentService.urlConfiguration") 
  public static void injectUrlConfiguration(GCMIntentService instance,
      UrlConfiguration urlConfiguration) {
    instance.urlConfiguration = urlConfiguration;
  }
}
