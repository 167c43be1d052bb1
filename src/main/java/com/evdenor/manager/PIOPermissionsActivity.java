package com.evdenor.manager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.push.LocationTracker;
import app.push.Logger;
import app.push.PermissionType;

/**
 * Asks the user for the runtime permissions named in the "permission" extra, then resumes what
 * waited for them: location updates and the registration with the notification service.
 */
public class PIOPermissionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permission");
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            PermissionType type = PermissionType.fromPermissionName(permissions[i]);
            Logger.verbose("PIOPA oRPR " + permissions[i] + " granted: " + granted);
            if (type == PermissionType.PUSH_NOTIFICATION) {
                // Without the permission the device is still registered, but not with the
                // notification service.
                if (granted) {
                    RegistrationManager.INSTANCE.registerWithNotificationService();
                } else {
                    RegistrationManager.INSTANCE.registerDevice();
                }
            } else if (type != null && granted) {
                LocationTracker.INSTANCE.requestUpdates();
            }
        }
        finish();
    }
}
