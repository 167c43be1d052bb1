/*
 * Runs on the background work thread, where blocking on the Firebase token task is allowed. Once
 * the token arrives it is stored with DeviceRegistrar, and RegistrationManager then registers the
 * device. Each of the two is initialised with the application context before use.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import app.push.Logger;

import java.util.concurrent.ExecutionException;

/**
 * Obtains the device's push token and registers the device with it.
 */
public class PIOGCMRegistrationIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.verbose("PIOGCMRIS oHW sender: " + intent.getStringExtra("sender"));
        try {
            // Tasks.await blocks until the token task ends. A failed task throws
            // ExecutionException, and then nothing is stored or registered.
            String token = Tasks.await(FirebaseMessaging.getInstance().getToken());
            Context context = getApplicationContext();
            DeviceRegistrar.INSTANCE.init(context);
            DeviceRegistrar.INSTANCE.setRegistrationKey(token);
            RegistrationManager.INSTANCE.init(context);
            RegistrationManager.INSTANCE.registerDevice();
        } catch (ExecutionException | InterruptedException e) {
            Logger.verbose("PIOGCMRIS oHW " + e.getMessage());
        }
    }
}
