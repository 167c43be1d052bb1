/*
 * Assigns PackageUtil's urlConfiguration field directly, which is possible because the field is
 * package-visible and this class is in the same package.
 */
package com.ixlenex.android.util;

import com.ixlenex.android.models.UrlConfiguration;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Assigns PackageUtil's injected field directly, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class PackageUtil_MembersInjector implements MembersInjector<PackageUtil> {
  private final Provider<UrlConfiguration> urlConfigurationProvider;

  public PackageUtil_MembersInjector(Provider<UrlConfiguration> urlConfigurationProvider) {
    this.urlConfigurationProvider = urlConfigurationProvider;
  }

  @Override
  public void injectMembers(PackageUtil instance) {
    // The provider is read on each call, so each instance gets whatever the provider returns at
    // the time it is injected.
    injectUrlConfiguration(instance, urlConfigurationProvider.get());
  }

  @InjectedFieldSignature("com.ixlenex.android.util.PackageUtil.urlConfiguration")
  public static void injectUrlConfiguration(PackageUtil instance, UrlConfiguration urlConfiguration) {
    instance.urlConfiguration = urlConfiguration;
  }
}
