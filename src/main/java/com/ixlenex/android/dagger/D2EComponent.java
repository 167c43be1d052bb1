/*
 * Declares the singleton-scoped injection graph built from ProviderModule. Each inject overload
 * fills the fields of one kind of object, and the nested Initializer wraps the builder to make the
 * graph. Callers build one component, keep it, and pass each activity, fragment, adapter or
 * service to it before reading the injected fields.
 */
package com.ixlenex.android.dagger;

import dagger.Component;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.GyftDialogFragment;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.activities.settings.AuthHelper;
import com.ixlenex.android.adapters.ActionsAdapter;
import com.ixlenex.android.adapters.DaggerRecyclerViewAdapter;
import com.ixlenex.android.adapters.OrderHistoryListAdapter;
import com.ixlenex.android.adapters.SentGiftsListAdapter;
import com.ixlenex.android.ormlite.support.OrmLiteIntentService;
import com.ixlenex.android.ormlite.support.OrmliteBroadcastReceiver;
import com.ixlenex.android.services.GCMIntentService;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.services.paypal.PayPalLatentPaymentsProcessorService;
import com.ixlenex.android.services.sync.AbstractSyncModule;
import com.ixlenex.android.upload.FileUploadService;
import com.ixlenex.android.util.PackageUtil;

import javax.inject.Singleton;

/**
 * Cached bindings belong to one component instance, so two components built through init each make
 * their own database helper, API manager and other shared objects.
 */
@Singleton
@Component(modules = ProviderModule.class)
public interface D2EComponent {

    /**
     * Java picks the overload from the argument's compile-time type, so an object passed through a
     * supertype reference gets only that supertype's fields filled.
     */
    void inject(GyftActivity activity);

    void inject(GyftDialogFragment gyftDialogFragment);

    void inject(GyftFragment fragment);

    void inject(AuthHelper authHelper);

    void inject(DaggerRecyclerViewAdapter daggerRecyclerViewAdapter);

    void inject(ActionsAdapter actionsAdapter);

    void inject(SentGiftsListAdapter sentGiftsListAdapter);

    void inject(OrderHistoryListAdapter orderHistoryListAdapter);

    void inject(OrmLiteIntentService ormLiteIntentService);

    void inject(OrmliteBroadcastReceiver ormliteBroadcastReceiver);

    void inject(GCMIntentService gcmIntentService);

    void inject(GyftApiManager gyftApiService);

    void inject(PayPalLatentPaymentsProcessorService payPalStartPendingPaymentsRequestService);

    void inject(AbstractSyncModule abstractSyncModule);

    void inject(FileUploadService fileUploadService);

    void inject(PackageUtil packageUtil);

    final class Initializer {
        private Initializer() {}

        /**
         * Each call returns a new component with fresh singletons, so call it once and share the
         * result.
         */
        public static D2EComponent init(ProviderModule providerModule) {
            return DaggerD2EComponent.builder()
                    .providerModule(providerModule)
                    .build();
        }
    }
}
