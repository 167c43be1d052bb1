/*
 * Keeps the user's credentials and two device identifiers in the app's default shared preferences.
 * The api id and key are saved together. isAuthenticated is true only when both are stored. Each
 * identifier is random, made on first request and then reused. encryptString salts its hash with
 * the unregistered user id.
 */
package com.ixlenex.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.CryptoUtil;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.core.Strings;

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Manages the user's api key and secret key.
 * 
 */
public class AuthenticationManager {
	private static final Log mLog = Log.getLogger(AuthenticationManager.class);
	/**
	 * Static, so every instance shares one lock when creating the mobile id.
	 */
	private static final Object lock = new Object();

	/*
	 * Used to track when the passcode session expires.
	 */
	private static DateTime PASSCODE_EXPIRES;

	/*
	 * Length of a passcode session, in seconds.
	 */
	public static final int PASSCODE_SESSION_SECONDS = 5;

	private final SharedPreferences mSharedPreferences;

	public AuthenticationManager(Context context) {
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public String getForterId() {
		synchronized (lock) {
			// The check and the write happen under the lock, so concurrent first calls store a
			// single id.
			if (!mSharedPreferences.contains("gyft.forterMobileId")) {
				String forterId = UUID.randomUUID().toString();
				// A UUID string is 36 characters with four dashes, which leaves 32 hex characters.
				forterId = forterId.replace("-", "");
				mSharedPreferences.edit().putString("gyft.forterMobileId", forterId).apply();
			}

			// apply() updates the in-memory preferences at once, so this read already sees a newly
			// stored id.
			return mSharedPreferences.getString("gyft.forterMobileId", "");
		}
	}

	/**
	 * @return The unique user id for an unregistered user.
	 */
	public String getUnregisteredUserId() {
		String unregisteredUserId = mSharedPreferences.getString("unregisteredUserId", null);

		// An empty stored string counts as missing and is replaced with a fresh UUID, dashes kept.
		if (Strings.isNullOrEmpty(unregisteredUserId)) {
			unregisteredUserId = UUID.randomUUID().toString();
			mSharedPreferences.edit().putString("unregisteredUserId", unregisteredUserId).apply();
		}

		return unregisteredUserId;
	}

	public boolean isAuthenticated() {
		return mSharedPreferences.contains("gyft.auth.id") && mSharedPreferences.contains("gyft.auth.key");
	}

	/**
	 * Saves the credentials for the currently logged in/registered user.
	 * 
	 * @param id
	 * @param key
	 */
	public void save(String id, String key, String gyftUserId) {
		mLog.debug("Authentication Details id={}", id);
		// All three values go into one edit, so they are applied together.
		mSharedPreferences.edit().putString("gyft.auth.id", id).putString("gyft.auth.key", key).putString("gyft.auth.gf.userid", gyftUserId).apply();
	}

	private String encryptString(String stringToEncrypt) {
		// Creates and stores the unregistered user id first if it does not exist yet.
		String userId = getUnregisteredUserId();
		return CryptoUtil.sha256HashWithSalt(stringToEncrypt, userId);
	}

	public String getFacebookUserId() {
		return mSharedPreferences.getString("facebookId", null);
	}

	public String getId() {
		return mSharedPreferences.getString("gyft.auth.id", null);
	}

	public String getKey() {
		return mSharedPreferences.getString("gyft.auth.key", null);
	}

	public void setFacebookUserId(String facebookUserId) {
		mSharedPreferences.edit().putString("facebookId", facebookUserId).apply();
	}

	public void setPrimarySocialConnection(Constants.SharedPrefKeys.Auth.SocialConnection socialConnection) {
		// The enum constant's name is stored, not its ordinal.
		mSharedPreferences.edit().putString("auth.social.primary", socialConnection.name()).apply();
	}
}
