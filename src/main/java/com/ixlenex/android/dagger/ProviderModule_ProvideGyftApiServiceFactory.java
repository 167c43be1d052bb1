/*
 * Builds the GyftApiManager for Dagger by calling ProviderModule.provideGyftApiService with six
 * dependencies, each drawn from its own Provider. The constructor, or create, stores the module
 * and the providers; get() then asks every provider for a value and passes the values to the
 * static provideGyftApiService, which calls the module and rejects a null result. No built
 * instance is kept here, so each get() call runs the module method again and asks every provider
 * again.
 */
package com.ixlenex.android.dagger;

import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.services.ObjectStoreService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for ProviderModule.provideGyftApiService, in the form of Dagger's generated code.
 */
@DaggerGenerated
public final class ProviderModule_ProvideGyftApiServiceFactory implements Factory<GyftApiManager> {
  private final ProviderModule module;

  /**
   * Providers are stored instead of values, so each dependency is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<ConnectivityManager> connectivityManagerProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<AuthenticationManager> authenticationManagerProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<ObjectStoreService> objectStoreServiceProvider;

  public ProviderModule_ProvideGyftApiServiceFactory(ProviderModule module, Provider<ConnectivityManager> connectivityManagerProvider, Provider<LocationManager> locationManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<SharedPreferences> preferencesProvider, Provider<ObjectStoreService> objectStoreServiceProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.objectStoreServiceProvider = objectStoreServiceProvider;
  }

  @Override
  public GyftApiManager get() {
    // The providers are asked in parameter order, connectivity first and object store last, so an
    // exception from one provider stops the later ones from being asked.
    return provideGyftApiService(module, connectivityManagerProvider.get(), locationManagerProvider.get(), authenticationManagerProvider.get(), databaseHelperProvider.get(), preferencesProvider.get(), objectStoreServiceProvider.get());
  }

  public static ProviderModule_ProvideGyftApiServiceFactory create(ProviderModule module, Provider<ConnectivityManager> connectivityManagerProvider, Provider<LocationManager> locationManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<SharedPreferences> preferencesProvider, Provider<ObjectStoreService> objectStoreServiceProvider) {
    return new ProviderModule_ProvideGyftApiServiceFactory(module, connectivityManagerProvider, locationManagerProvider, authenticationManagerProvider, databaseHelperProvider, preferencesProvider, objectStoreServiceProvider);
  }

  public static GyftApiManager provideGyftApiService(ProviderModule instance, ConnectivityManager connectivityManager, LocationManager locationManager, AuthenticationManager authenticationManager, DatabaseHelper databaseHelper, SharedPreferences preferences, ObjectStoreService objectStoreService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller of get() never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideGyftApiService(connectivityManager, locationManager, authenticationManager, databaseHelper, preferences, objectStoreService));
  }
}
