/*
 * Implements D2EComponent by holding one lazily created, cached provider per shared binding and
 * copying their values into target objects on demand. The constructor stores the module and then
 * wires every provider. The Builder ensures that a module is supplied. Each inject call forwards
 * to a private helper that reads providers and calls the target class's members injector field by
 * field. The first get() on a provider builds its object through ProviderModule, and later calls
 * return that same object. The URL configuration and profile bindings are rebuilt from the module
 * on every injection.
 */
package com.ixlenex.android.dagger;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.GyftActivity_MembersInjector;
import com.ixlenex.android.activities.generic.GyftDialogFragment;
import com.ixlenex.android.activities.generic.GyftDialogFragment_MembersInjector;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.activities.generic.GyftFragment_MembersInjector;
import com.ixlenex.android.activities.settings.AuthHelper;
import com.ixlenex.android.activities.settings.AuthHelper_MembersInjector;
import com.ixlenex.android.adapters.ActionsAdapter;
import com.ixlenex.android.adapters.ActionsAdapter_MembersInjector;
import com.ixlenex.android.adapters.DaggerRecyclerViewAdapter;
import com.ixlenex.android.adapters.DaggerRecyclerViewAdapter_MembersInjector;
import com.ixlenex.android.adapters.OrderHistoryListAdapter;
import com.ixlenex.android.adapters.SentGiftsListAdapter;
import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.fraud.JalvafenFraudPlatform;
import com.ixlenex.android.fraud.DalsaLioFraudPlatform;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.ormlite.support.OrmLiteIntentService;
import com.ixlenex.android.ormlite.support.OrmLiteIntentService_MembersInjector;
import com.ixlenex.android.ormlite.support.OrmliteBroadcastReceiver;
import com.ixlenex.android.ormlite.support.OrmliteBroadcastReceiver_MembersInjector;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.preferences.SettingsManager;
import com.ixlenex.android.services.GCMIntentService;
import com.ixlenex.android.services.GCMIntentService_MembersInjector;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.services.ObjectStoreService;
import com.ixlenex.android.services.paypal.PayPalLatentPaymentsProcessorService;
import com.ixlenex.android.services.paypal.PayPalLatentPaymentsProcessorService_MembersInjector;
import com.ixlenex.android.services.sync.AbstractSyncModule;
import com.ixlenex.android.services.sync.AbstractSyncModule_MembersInjector;
import com.ixlenex.android.upload.FileUploadService;
import com.ixlenex.android.util.PackageUtil;
import com.ixlenex.android.util.PackageUtil_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerD2EComponent implements D2EComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned. Each one wraps a
   * module factory in DoubleCheck, so the bound object is made on the first get() and reused for
   * the life of this component.
   */
  private Provider<DalsaLioFraudPlatform> provideDalsaLioPlatformProvider;

  private Provider<JalvafenFraudPlatform> provideJalvafenFraudPlatformProvider;

  private Provider<KeyguardManager> provideKeyManagerProvider;

  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  private Provider<ObjectStoreService> provideObjectStoreServiceProvider;

  private Provider<GyftApiManager> provideGyftApiServiceProvider;

  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

  private Provider<InputMethodManager> provideInputMethodManagerProvider;

  private Provider<SettingsManager> provideSettingsManagerProvider;

  private Provider<AlarmManager> provideAlarmManagerProvider;

  private Provider<WifiManager> provideWifiManagerProvider;

  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  private final DaggerD2EComponent d2EComponent = this;

  /**
   * Set by the constructor before initialize runs. The factories created there and the
   * per-injection URL configuration and profile calls all read this field.
   */
  private final ProviderModule providerModule;

  /**
   * Builds the provider graph without creating any bound objects, because nothing calls into
   * ProviderModule until some injector calls get(). It reads the providerModule field rather than
   * its parameter, so the field must already be set.
   */
  private void initialize(final ProviderModule providerModuleParam) {
    // DoubleCheck.provider makes the wrapped factory run at most once, even with concurrent get()
    // calls, and hands back the cached result after that.
    this.provideDalsaLioPlatformProvider = DoubleCheck.provider(ProviderModule_ProvideDalsaLioPlatformFactory.create(providerModule));
    this.provideJalvafenFraudPlatformProvider = DoubleCheck.provider(ProviderModule_ProvideJalvafenFraudPlatformFactory.create(providerModule));
    this.provideKeyManagerProvider = DoubleCheck.provider(ProviderModule_ProvideKeyManagerFactory.create(providerModule));
    this.provideDatabaseHelperProvider = DoubleCheck.provider(ProviderModule_ProvideDatabaseHelperFactory.create(providerModule));
    this.provideNotificationManagerProvider = DoubleCheck.provider(ProviderModule_ProvideNotificationManagerFactory.create(providerModule));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(ProviderModule_ProvideSharedPreferencesFactory.create(providerModule));
    this.provideAuthenticationManagerProvider = DoubleCheck.provider(ProviderModule_ProvideAuthenticationManagerFactory.create(providerModule));
    this.provideLocationManagerProvider = DoubleCheck.provider(ProviderModule_ProvideLocationManagerFactory.create(providerModule));
    this.provideConnectivityManagerProvider = DoubleCheck.provider(ProviderModule_ProvideConnectivityManagerFactory.create(providerModule));
    this.provideObjectStoreServiceProvider = DoubleCheck.provider(ProviderModule_ProvideObjectStoreServiceFactory.create(providerModule));
    // This factory receives the connectivity, location, authentication, database helper, shared
    // preferences and object store providers, which are all assigned above, so moving this line
    // earlier would hand it null providers. Because it holds providers rather than values, those
    // six objects are made only when the API manager is first requested.
    this.provideGyftApiServiceProvider = DoubleCheck.provider(ProviderModule_ProvideGyftApiServiceFactory.create(providerModule, provideConnectivityManagerProvider, provideLocationManagerProvider, provideAuthenticationManagerProvider, provideDatabaseHelperProvider, provideSharedPreferencesProvider, provideObjectStoreServiceProvider));
    this.provideAnalyticsManagerProvider = DoubleCheck.provider(ProviderModule_ProvideAnalyticsManagerFactory.create(providerModule));
    this.provideInputMethodManagerProvider = DoubleCheck.provider(ProviderModule_ProvideInputMethodManagerFactory.create(providerModule));
    this.provideSettingsManagerProvider = DoubleCheck.provider(ProviderModule_ProvideSettingsManagerFactory.create(providerModule));
    this.provideAlarmManagerProvider = DoubleCheck.provider(ProviderModule_ProvideAlarmManagerFactory.create(providerModule));
    this.provideWifiManagerProvider = DoubleCheck.provider(ProviderModule_ProvideWifiManagerFactory.create(providerModule));
    this.provideTelephonyManagerProvider = DoubleCheck.provider(ProviderModule_ProvideTelephonyManagerFactory.create(providerModule));
  }

  /**
   * Each public inject overload forwards to the matching private helper. The helpers return the
   * instance, but these overloads drop it.
   */
  @Override
  public void inject(GyftActivity activity) {
    injectGyftActivity(activity);
  }

  @Override
  public void inject(GyftFragment fragment) {
    injectGyftFragment(fragment);
  }

  @Override
  public void inject(AuthHelper authHelper) {
    injectAuthHelper(authHelper);
  }

  @Override
  public void inject(DaggerRecyclerViewAdapter daggerRecyclerViewAdapter) {
    injectDaggerRecyclerViewAdapter(daggerRecyclerViewAdapter);
  }

  @Override
  public void inject(ActionsAdapter actionsAdapter) {
    injectActionsAdapter(actionsAdapter);
  }

  @Override
  public void inject(OrmliteBroadcastReceiver ormliteBroadcastReceiver) {
    injectOrmliteBroadcastReceiver(ormliteBroadcastReceiver);
  }

  @Override
  public void inject(OrmLiteIntentService ormLiteIntentService) {
    injectOrmLiteIntentService(ormLiteIntentService);
  }

  @Override
  public void inject(GyftDialogFragment gyftDialogFragment) {
    injectGyftDialogFragment(gyftDialogFragment);
  }

  /**
   * No fields are set here, so passing an API manager leaves it as it was.
   */
  @Override
  public void inject(GyftApiManager gyftApiService) {
  }

  @Override
  public void inject(PackageUtil packageUtil) {
    injectPackageUtil(packageUtil);
  }

  /**
   * Likewise sets nothing on the upload service.
   */
  @Override
  public void inject(FileUploadService fileUploadService) {
  }

  /**
   * The sent gifts and order history adapters go through their own helpers, which fill the same
   * six fields as the base recycler adapter.
   */
  @Override
  public void inject(SentGiftsListAdapter sentGiftsListAdapter) {
    injectSentGiftsListAdapter(sentGiftsListAdapter);
  }

  @Override
  public void inject(OrderHistoryListAdapter orderHistoryListAdapter) {
    injectOrderHistoryListAdapter(orderHistoryListAdapter);
  }

  @Override
  public void inject(GCMIntentService gcmIntentService) {
    injectGCMIntentService(gcmIntentService);
  }

  @Override
  public void inject(AbstractSyncModule abstractSyncModule) {
    injectAbstractSyncModule(abstractSyncModule);
  }

  @Override
  public void inject(PayPalLatentPaymentsProcessorService payPalStartPendingPaymentsRequestService) {
    injectPayPalLatentPaymentsProcessorService(payPalStartPendingPaymentsRequestService);
  }

  /**
   * Fills eleven activity fields. The first get() on each cached provider builds its object, so
   * the first activity injected pays the creation cost of the fraud platforms, database helper and
   * the rest.
   */
  @CanIgnoreReturnValue
  private GyftActivity injectGyftActivity(GyftActivity instance) {
    GyftActivity_MembersInjector.injectMDalsaLioFraudPlatform(instance, provideDalsaLioPlatformProvider.get());
    GyftActivity_MembersInjector.injectMJalvafenFraudPlatform(instance, provideJalvafenFraudPlatformProvider.get());
    GyftActivity_MembersInjector.injectMKeyguardManager(instance, provideKeyManagerProvider.get());
    GyftActivity_MembersInjector.injectMHelper(instance, provideDatabaseHelperProvider.get());
    GyftActivity_MembersInjector.injectMNotificationManager(instance, provideNotificationManagerProvider.get());
    GyftActivity_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    GyftActivity_MembersInjector.injectMAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    GyftActivity_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
    // The API manager's first get() needs its six dependencies. The database helper, preferences,
    // authentication and location objects were fetched just above and come back cached.
    // Connectivity and the object store may be built here, and the connectivity get() on the next
    // line then returns that same cached object.
    GyftActivity_MembersInjector.injectMGyftApiManager(instance, provideGyftApiServiceProvider.get());
    GyftActivity_MembersInjector.injectMConnectivityManager(instance, provideConnectivityManagerProvider.get());
    GyftActivity_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Fills ten fragment fields. Eight come from cached providers, and two, the URL configuration
   * and the profile, come from direct module calls.
   */
  @CanIgnoreReturnValue
  private GyftFragment injectGyftFragment(GyftFragment instance) {
    GyftFragment_MembersInjector.injectMGyftApiManager(instance, provideGyftApiServiceProvider.get());
    GyftFragment_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    GyftFragment_MembersInjector.injectMAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    // The URL configuration is not wrapped in DoubleCheck, so provideUrlConfiguration runs on
    // every injection, in this helper and every other. Whether targets share one object depends
    // only on what the module method returns.
    GyftFragment_MembersInjector.injectMUrlConfiguration(instance, ProviderModule_ProvideUrlConfigurationFactory.provideUrlConfiguration(providerModule));
    GyftFragment_MembersInjector.injectMInputMethodManager(instance, provideInputMethodManagerProvider.get());
    GyftFragment_MembersInjector.injectMSettingsManager(instance, provideSettingsManagerProvider.get());
    GyftFragment_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
    GyftFragment_MembersInjector.injectMConnectivityManager(instance, provideConnectivityManagerProvider.get());
    GyftFragment_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    // The profile follows the same uncached path as the URL configuration.
    GyftFragment_MembersInjector.injectMProfile(instance, ProviderModule_ProvideProfileFactory.provideProfile(providerModule));
    return instance;
  }

  /**
   * Gives the auth helper only the authentication manager and shared preferences, both from cache.
   */
  @CanIgnoreReturnValue
  private AuthHelper injectAuthHelper(AuthHelper instance) {
    AuthHelper_MembersInjector.injectMAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    AuthHelper_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets six fields. The URL configuration and profile are fetched fresh, and the rest are cached
   * singletons.
   */
  @CanIgnoreReturnValue
  private DaggerRecyclerViewAdapter injectDaggerRecyclerViewAdapter(DaggerRecyclerViewAdapter instance) {
    DaggerRecyclerViewAdapter_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    DaggerRecyclerViewAdapter_MembersInjector.injectMUrlConfiguration(instance, ProviderModule_ProvideUrlConfigurationFactory.provideUrlConfiguration(providerModule));
    DaggerRecyclerViewAdapter_MembersInjector.injectMProfile(instance, ProviderModule_ProvideProfileFactory.provideProfile(providerModule));
    DaggerRecyclerViewAdapter_MembersInjector.injectMAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    DaggerRecyclerViewAdapter_MembersInjector.injectMDatabaseHelper(instance, provideDatabaseHelperProvider.get());
    DaggerRecyclerViewAdapter_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * The API manager goes into a field injected as mApiService here, while other targets receive it
   * as mGyftApiManager.
   */
  @CanIgnoreReturnValue
  private ActionsAdapter injectActionsAdapter(ActionsAdapter instance) {
    ActionsAdapter_MembersInjector.injectMUrlConfiguration(instance, ProviderModule_ProvideUrlConfigurationFactory.provideUrlConfiguration(providerModule));
    ActionsAdapter_MembersInjector.injectMApiService(instance, provideGyftApiServiceProvider.get());
    ActionsAdapter_MembersInjector.injectMAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    return instance;
  }

  /**
   * The receiver gets the notification and alarm managers, preferences and the database helper. It
   * is the only target given the alarm manager.
   */
  @CanIgnoreReturnValue
  private OrmliteBroadcastReceiver injectOrmliteBroadcastReceiver(
      OrmliteBroadcastReceiver instance) {
    OrmliteBroadcastReceiver_MembersInjector.injectMNotificationManager(instance, provideNotificationManagerProvider.get());
    OrmliteBroadcastReceiver_MembersInjector.injectMAlarmManager(instance, provideAlarmManagerProvider.get());
    OrmliteBroadcastReceiver_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    OrmliteBroadcastReceiver_MembersInjector.injectMHelper(instance, provideDatabaseHelperProvider.get());
    return instance;
  }

  /**
   * Sets ten fields and is the only helper that uses the Wi-Fi and telephony providers. If it runs
   * first, its opening get() creates the API manager along with that manager's six dependencies.
   */
  @CanIgnoreReturnValue
  private OrmLiteIntentService injectOrmLiteIntentService(OrmLiteIntentService instance) {
    OrmLiteIntentService_MembersInjector.injectMGyftApiManager(instance, provideGyftApiServiceProvider.get());
    OrmLiteIntentService_MembersInjector.injectMAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    OrmLiteIntentService_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
    OrmLiteIntentService_MembersInjector.injectMConnectivityManager(instance, provideConnectivityManagerProvider.get());
    OrmLiteIntentService_MembersInjector.injectMWifiManager(instance, provideWifiManagerProvider.get());
    OrmLiteIntentService_MembersInjector.injectMTelephonyManager(instance, provideTelephonyManagerProvider.get());
    OrmLiteIntentService_MembersInjector.injectMUrlConfiguration(instance, ProviderModule_ProvideUrlConfigurationFactory.provideUrlConfiguration(providerModule));
    OrmLiteIntentService_MembersInjector.injectMHelper(instance, provideDatabaseHelperProvider.get());
    OrmLiteIntentService_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    OrmLiteIntentService_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Dialog fragments receive just the analytics manager and a freshly built URL configuration.
   */
  @CanIgnoreReturnValue
  private GyftDialogFragment injectGyftDialogFragment(GyftDialogFragment instance) {
    GyftDialogFragment_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    GyftDialogFragment_MembersInjector.injectMUrlConfiguration(instance, ProviderModule_ProvideUrlConfigurationFactory.provideUrlConfiguration(providerModule));
    return instance;
  }

  /**
   * Sets a single field from a direct module call, so injecting a PackageUtil creates no cached
   * singletons.
   */
  @CanIgnoreReturnValue
  private PackageUtil injectPackageUtil(PackageUtil instance) {
    PackageUtil_MembersInjector.injectUrlConfiguration(instance, ProviderModule_ProvideUrlConfigurationFactory.provideUrlConfiguration(providerModule));
    return instance;
  }

  /**
   * Sets only the six base recycler adapter fields through that base class's members injector, in
   * the same order as injectDaggerRecyclerViewAdapter.
   */
  @CanIgnoreReturnValue
  private SentGiftsListAdapter injectSentGiftsListAdapter(SentGiftsListAdapter instance) {
    DaggerRecyclerViewAdapter_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    DaggerRecyclerViewAdapter_MembersInjector.injectMUrlConfiguration(instance, ProviderModule_ProvideUrlConfigurationFactory.provideUrlConfiguration(providerModule));
    DaggerRecyclerViewAdapter_MembersInjector.injectMProfile(instance, ProviderModule_ProvideProfileFactory.provideProfile(providerModule));
    DaggerRecyclerViewAdapter_MembersInjector.injectMAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    DaggerRecyclerViewAdapter_MembersInjector.injectMDatabaseHelper(instance, provideDatabaseHelperProvider.get());
    DaggerRecyclerViewAdapter_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Sets the same six base adapter fields as the sent gifts helper, in the same order.
   */
  @CanIgnoreReturnValue
  private OrderHistoryListAdapter injectOrderHistoryListAdapter(OrderHistoryListAdapter instance) {
    DaggerRecyclerViewAdapter_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    DaggerRecyclerViewAdapter_MembersInjector.injectMUrlConfiguration(instance, ProviderModule_ProvideUrlConfigurationFactory.provideUrlConfiguration(providerModule));
    DaggerRecyclerViewAdapter_MembersInjector.injectMProfile(instance, ProviderModule_ProvideProfileFactory.provideProfile(providerModule));
    DaggerRecyclerViewAdapter_MembersInjector.injectMAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    DaggerRecyclerViewAdapter_MembersInjector.injectMDatabaseHelper(instance, provideDatabaseHelperProvider.get());
    DaggerRecyclerViewAdapter_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * The GCM service receives the authentication manager, a fresh URL configuration and the
   * database helper.
   */
  @CanIgnoreReturnValue
  private GCMIntentService injectGCMIntentService(GCMIntentService instance) {
    GCMIntentService_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    GCMIntentService_MembersInjector.injectUrlConfiguration(instance, ProviderModule_ProvideUrlConfigurationFactory.provideUrlConfiguration(providerModule));
    GCMIntentService_MembersInjector.injectMHelper(instance, provideDatabaseHelperProvider.get());
    return instance;
  }

  /**
   * Sync modules get only the database helper and API manager, which are the same instances every
   * other target in this component receives.
   */
  @CanIgnoreReturnValue
  private AbstractSyncModule injectAbstractSyncModule(AbstractSyncModule instance) {
    AbstractSyncModule_MembersInjector.injectMHelper(instance, provideDatabaseHelperProvider.get());
    AbstractSyncModule_MembersInjector.injectMGyftApiManager(instance, provideGyftApiServiceProvider.get());
    return instance;
  }

  /**
   * Sets the same two bindings as the sync module, in reverse order.
   */
  @CanIgnoreReturnValue
  private PayPalLatentPaymentsProcessorService injectPayPalLatentPaymentsProcessorService(
      PayPalLatentPaymentsProcessorService instance) {
    PayPalLatentPaymentsProcessorService_MembersInjector.injectMGyftApiManager(instance, provideGyftApiServiceProvider.get());
    PayPalLatentPaymentsProcessorService_MembersInjector.injectMHelper(instance, provideDatabaseHelperProvider.get());
    return instance;
  }

  /**
   * The constructor is private, so components come only from Builder.build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the module field before calling initialize because the factories created there read
   * that field. Swapping the two lines would pass null to every factory.
   */
  private DaggerD2EComponent(ProviderModule providerModuleParam) {
    this.providerModule = providerModuleParam;
    initialize(providerModuleParam);
  }

  /**
   * Holds the one required module until construction. Each build call on the same Builder returns
   * a separate component with its own cached objects.
   */
  public static final class Builder {
    private ProviderModule providerModule;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when providerModule was never set, so
     * build fails at once instead of making a component whose factories have no module.
     */
    public D2EComponent build() {
      Preconditions.checkBuilderRequirement(providerModule, ProviderModule.class);
      return new DaggerD2EComponent(providerModule);
    }

    /**
     * checkNotNull rejects null at once with a NullPointerException. A later call replaces the
     * module set earlier, and the method returns this builder for chaining.
     */
    public Builder providerModule(ProviderModule providerModule) {
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }
  }
}
