package com.ixlenex.android.util;

import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.services.SyncCallback;

/**
 * Common functionalities that can be implemented by the Activities.
 *
 */
public interface GyftActivityInterface {

	/**
	 * Gets the database helper.
	 *
	 * @return DatabaseHelper
	 */
	DatabaseHelper getHelper();

	/**
	 * Get our api service manager.
	 *
	 * @return GyftApiManager.
	 */
	GyftApiManager getApiService();

    /**
     * Get our application.
     * @return the application
     */
    GyftApplication getGyftApplication();

	/**
	 * Get the activity as a GyftActivity.
	 *
	 * @return the activity
     */
	GyftActivity getGyftActivity();

	/**
	 * Checks the network connectivity of the device
	 *
	 * @return true if there is connectivity otherwise false
	 */
	boolean hasConnectivity();

	/**
	 * Is the activity dying, or already dead.
	 *
	 * @return true if activity not valid.
	 */
	boolean isActivityDying();

    /**
     * Gets the authentication manager.
     * @return the authentication manager
     */
    AuthenticationManager getAuthenticationManager();

    /**
     * Starts a sync for the given reason, tagged with a status id and reporting to the callback.
     */
    void syncNow(final String syncStatusId, final SyncCallback callback, Constants.SyncReason reason);

    /**
     * Same as above, without a status id.
     */
    void syncNow(SyncCallback callback, Constants.SyncReason reason);

    /**
     * Same as above, with neither a status id nor a callback.
     */
    void syncNow(Constants.SyncReason source);
}
