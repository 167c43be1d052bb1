/*
 * Sets ActionsAdapter's three @Inject fields. It holds one Provider per field and, in
 * injectMembers, asks each for a value and assigns it through a static per-field setter. The
 * setters write the package-private fields directly, which works because this class sits in the
 * same package.
 */
package com.ixlenex.android.adapters;

import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.services.GyftApiManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Field injector for ActionsAdapter: the API service, the authentication manager and the URL
 * configuration.
 */
@DaggerGenerated
public final class ActionsAdapter_MembersInjector implements MembersInjector<ActionsAdapter> {
  private final Provider<GyftApiManager> mApiServiceProvider;

  private final Provider<AuthenticationManager> mAuthenticationManagerProvider;

  private final Provider<UrlConfiguration> mUrlConfigurationProvider;

  public ActionsAdapter_MembersInjector(Provider<GyftApiManager> mApiServiceProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
    this.mAuthenticationManagerProvider = mAuthenticationManagerProvider;
    this.mUrlConfigurationProvider = mUrlConfigurationProvider;
  }

  public static MembersInjector<ActionsAdapter> create(Provider<GyftApiManager> mApiServiceProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<UrlConfiguration> mUrlConfigurationProvider) {
    // Same as calling the constructor; a static factory typed as the MembersInjector interface.
    return new ActionsAdapter_MembersInjector(mApiServiceProvider, mAuthenticationManagerProvider, mUrlConfigurationProvider);
  }

  @Override
  public void injectMembers(ActionsAdapter instance) {
    // Each call asks the providers again, so whether the adapter gets a shared or a fresh object
    // depends on how each binding is scoped. Fields are set in the order API, authentication, URL.
    injectMApiService(instance, mApiServiceProvider.get());
    injectMAuthenticationManager(instance, mAuthenticationManagerProvider.get());
    injectMUrlConfiguration(instance, mUrlConfigurationProvider.get());
  }

  /**
   * The annotation records which field this setter writes; the setter can also be called alone to
   * set just that field.
   */
  @InjectedFieldSignature("com.ixlenex.android.adapters.ActionsAdapter.mApiService")
  public static void injectMApiService(ActionsAdapter instance, GyftApiManager mApiService) {
    instance.mApiService = mApiService;
  }

  @InjectedFieldSignature("com.ixlenex.android.adapters.ActionsAdapter.mAuthenticationManager")
  public static void injectMAuthenticationManager(ActionsAdapter instance,
      AuthenticationManager mAuthenticationManager) {
    instance.mAuthenticationManager = mAuthenticationManager;
  }

  @InjectedFieldSignature("com.ixlenex.android.adapters.ActionsAdapter.mUrlConfiguration")
  public static void injectMUrlConfiguration(ActionsAdapter instance,
      UrlConfiguration mUrlConfiguration) {
    instance.mUrlConfiguration = mUrlConfiguration;
  }
}
