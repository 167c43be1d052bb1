package push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.firebase.messaging.t0_2;
import com.evdenor.manager.a_2;
import com.evdenor.manager.c_2;
import com.evdenor.manager.e_2;
import com.evdenor.manager.f_2;
import com.evdenor.manager.g_2;
import com.evdenor.manager.i_2;
import com.evdenor.manager.j_2;
import com.evdenor.manager.k_2;
import com.evdenor.manager.l_2;
import com.evdenor.manager.m_2;

import app.imageloader.LoadStatusListener;
import pushcallbacks.NotificationServiceListener;
import pushcallbacks.RegistrationListener;
import pusherrors.EvdeNorException;
import pusherrors.SubscriptionException;
import pusherrors.UnsubscriptionException;
import pushprefs.PreferenceEntry;

import java.util.List;
import java.util.Map;

/**
 * The interface for EvdeNor to provide Push Notification to the user.
 */
public class PushManager
{
	/**
	 * Values run from 1 to 13 with 2 unused: 0x00a to 0x00d are 10, 11, 12 and 13.
	 */
	public static final int MSG_TYPE_ALERT    = 0x001;
	public static final int MSG_TYPE_RICH     = 0x003;
	public static final int MSG_TYPE_SILENT   = 0x004;
	public static final int MSG_TYPE_LINK     = 0x005;
	public static final int MSG_TYPE_INBOX    = 0x006;
	public static final int MSG_TYPE_BADGE    = 0x007;
	public static final int MSG_TYPE_LOCATION = 0x008;
	public static final int MSG_TYPE_BEACON   = 0x009;
	public static final int MSG_TYPE_GEOFENCE = 0x00a;
	public static final int MSG_TYPE_CUSTOM   = 0x00b;
	public static final int MSG_TYPE_SYNC     = 0x00c;
	public static final int MSG_TYPE_DEBUG    = 0x00d;

	public static       String EVENT_KEY      = "ei";
	public static       String PUSH_STATUS_KEY= "push_status";

	public Context context;
	public e_2 errorHandler;
	public static PushManager instance;
	public j_2 jobManager;
	public static int LEVEL_INFO        = 1;
	public static int LEVEL_WARN        = 2;
	public static int LEVEL_ERROR       = 3;

	/**
	 * The public constructor can be called directly. Each call that gets past the null check
	 * registers another connectivity receiver, so getInstance is the path that keeps this to one
	 * per process.
	 */
	public PushManager(Context context) {
		// Runs before the null check, so the version is logged even when construction is
		// abandoned.
		Logger.info("Push IO Manager - " + getVersion());

		if (context == null) {
			Logger.verbose("PIOM Null Context received");
			// Leaves context, errorHandler and jobManager null on this instance.
			return;
		}

		try {
			// Only the application context is kept, so the long-lived singleton never holds on to
			// a passed-in Activity.
			Context appContext = context.getApplicationContext();

			// Registers tracker to provide context
			Application application = context instanceof Activity
					? ((Activity) context).getApplication()
					: (Application) appContext;
			if (application != null) {
				a_2.INSTANCE.e(application);
			}

			// Logs a warning when EVDENOR permission is not present
			boolean result = PushUtils.isPermissionGranted(
					appContext,
					appContext.getPackageName() + ".permission.EVDENOR_MESSAGE");
			// A missing permission is only logged; initialization still continues.
			if (!result) {
				Logger.warn("PIOM EVDENOR_MESSAGE permission was not found.");
				Logger.warn("PIOM This permission is required to handle push notifications.");
			}

			this.context = appContext;
			// errorHandler is assigned only here. If an earlier step throws, it stays null, which
			// is why the catch below builds its own handler.
			this.errorHandler = e_2.e(appContext);

			// Initialize all necessary singletons.
			PushPreferences.INSTANCE.init(appContext);
			l_2.INSTANCE.n(appContext);
			c_2.INSTANCE.e0(appContext);
			CategoryManager.INSTANCE.init(appContext);
			UserIdentity.INSTANCE.init(appContext);
			f_2.INSTANCE.F(appContext);
			g_2.INSTANCE.n(appContext);
			PushConfig.INSTANCE.init(appContext);

			k_2.INSTANCE.y(appContext);
			this.jobManager = j_2.o(appContext);
			i_2.r(appContext);
			m_2.f(appContext);
			appContext.registerReceiver(
					new PushReceiver(),
					new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		} catch (Exception e) {
			Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("Unable to instantiate EvdeNor: ")));
			// Uses the argument's application context rather than this.errorHandler, which may not
			// be set yet.
			e_2.e(context.getApplicationContext())
					.g(e, Thread.currentThread());
		}
	}

	/**
	 * @param context
	 *            a valid {@link Context} to initialize {@link PushManager}
	 * @return Push IO instance
	 */
	public synchronized static PushManager getInstance(Context context)
	{
		if (instance == null) {
			instance = new PushManager(context);
		}

		return instance;
	}

	public String getPushToken() {
		try {
			// Reads the same PushConfig value that setUserEmail writes.
			return PushConfig.INSTANCE.getEdtiValue();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public void setNotificationService(String pushId) {
		// TextUtils.isEmpty covers both null and "", so either leaves the current value untouched.
		if (!TextUtils.isEmpty(pushId)) {
			f_2.INSTANCE.S(pushId);
		}
	}

	public int getUnreadCount() {
		try {
			return i_2.r(context).n();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		// -1 marks a failure, so it can be told apart from a real count of 0.
		return -1;
	}

	public void handleNotificationIntent(Intent intent) {
		try {
			EngagementManager dia = EngagementManager.getInstance(context);
			dia.handleEngagementIntent(intent);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setIAMHyperlinkListener(boolean enableIAM, DeepLinkListener listener) {
		try {
			if (enableIAM) {
				// With enableIAM true and no listener, this returns before setExecuting, so the
				// executing flag keeps its previous value.
				if (listener == null) {
					Logger.verbose("Callback missing - PIORsysIAMHyperlinkListener");
					return;
				}
				DeepLinkResolver.getInstance(context).addListener(listener);
			}
			// When enableIAM is false, previously added listeners are left in place; only the flag
			// changes.
			DeepLinkResolver.getInstance(context).setExecuting(enableIAM);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public ButtonCategory getMessageById(String identifier) {
		try {
			return k_2.INSTANCE.o(identifier);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public void setUserEmail(String value) {
		try {
			PushConfig.INSTANCE.setEdtiValue(value);
			// Same follow-up call that profile attribute changes make, with true as the first
			// argument.
			l_2.INSTANCE.N(true, c_2.INSTANCE.i0());
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public boolean isRegistered() {
		try {
			return PushConfig.INSTANCE.isBroadcastRegistered();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public boolean dismissNotification(int msgId) {
		try {
			return i_2.r(context).H(msgId);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public boolean isTrackingEnabled() {
		try {
			// Reads the flag that setSoundEnabled writes.
			return PushConfig.INSTANCE.isStackNotifications();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public void callWhenActivityClosing(Activity activity, @NonNull Button closingButton) {
		try {
			i_2.r(context).I(activity, closingButton);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public PreferenceEntry getProfileAttribute(String keyName) {
		try {
			return PushPreferences.INSTANCE.getPreference(keyName);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public List<PreferenceEntry> getProfileAttributes() {
		try {
			return PushPreferences.INSTANCE.getAllPreferences();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public String getAccountId() {
		try {
			return c_2.INSTANCE.a0();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public String getUserIdentifier() {
		try {
			return UserIdentity.INSTANCE.getUserId();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public void setLocationEnabled(boolean enableLocation) {
		try {
			jobManager.G(enableLocation);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	/**
	 * level goes to Logger unchanged; LEVEL_INFO, LEVEL_WARN and LEVEL_ERROR are 1, 2 and 3.
	 */
	public static void setLogLevel(int level) {
		Logger.setMinLevel(level);
	}

	@Deprecated
	public String getLegacyToken() {
		try {
			// getLegacyDeviceId already catches its own exceptions, so this catch only covers what
			// escapes it.
			return getLegacyDeviceId();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public void setNotificationColor(@ColorInt int color) {
		try {
			PushConfig.INSTANCE.setSmallIconColor(color);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public String getCustomerId() {
		try {
			return UserIdentity.INSTANCE.getVerifiedUserId();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public void setSoundEnabled(boolean enabled) {
		try {
			// Writes the flag that isTrackingEnabled reads.
			PushConfig.INSTANCE.setStackNotifications(enabled);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void processRemoteMessage(@NonNull t0_2 remoteMessage) {
		try {
			k_2.INSTANCE.x(remoteMessage);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	/**
	 * Has no catch, so any exception propagates. The follow-up call to l_2 runs only when
	 * persistPreference returns true.
	 */
	public final boolean setAttribute(String key, Object value) throws EvdeNorException {
		boolean result = PushPreferences.INSTANCE.persistPreference(key, value);
		if (result) {
			l_2.INSTANCE.N(true, c_2.INSTANCE.i0());
		}
		return result;
	}

	public boolean setDoubleAttribute(String keyName, double value) throws EvdeNorException {
		try {
			return setAttribute(keyName, value);
		} catch (Exception e) {
			if (e instanceof EvdeNorException) {
				// Only EvdeNorException is rethrown; any other exception is reported and the method
				// returns false.
				throw e;
			}
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}
	
	public boolean isInAppEnabled() {
		try {
			// Reads the flag that setRemoteLogging writes.
			return PushConfig.INSTANCE.isAnalyticsEnabled();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public boolean isReady() {
		try {
			return errorHandler.h();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public boolean isPushEnabled() {
		try {
			return EngagementManager.getInstance(context).hasEngagementId();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public boolean setLongAttribute(String keyName, long value) throws EvdeNorException {
		try {
			return setAttribute(keyName, value);
		} catch (Exception e) {
			if (e instanceof EvdeNorException) {
				throw e;
			}
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}
	
	public boolean setStringAttribute(String keyName, String value) throws EvdeNorException {
		try {
			return setAttribute(keyName, value);
		} catch (Exception e) {
			if (e instanceof EvdeNorException) {
				throw e;
			}
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public boolean isMessageCenterEnabled() {
		try {
			return jobManager.r();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public boolean setBooleanAttribute(String keyName, boolean value) throws EvdeNorException {
		try {
			return setAttribute(keyName, value);
		} catch (Exception e) {
			if (e instanceof EvdeNorException) {
				throw e;
			}
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public boolean isEvdeNorMessage(@NonNull t0_2 remoteMessage) {
		try {
			return k_2.INSTANCE.B(remoteMessage);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public void setDeviceRegistrationEnabled(boolean registerDevice) {
		try {
			c_2.INSTANCE.C0(registerDevice);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setSenderId(String senderId) {
		try {
			c_2.INSTANCE.D0(senderId);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public boolean isGeofenceEnabled() {
		try {
			return i_2.r(context).v();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public void setGeofenceEnabled(boolean enableGeofence) {
		try {
			i_2.r(context).u(enableGeofence);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setCustomerId(String customerId) {
		try {
			UserIdentity.INSTANCE.setVerifiedUserId(customerId);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public boolean hasSavedMessages() {
		// Has no try block, so an exception from k_2 reaches the caller.
		return k_2.INSTANCE.C();
	}

	public void showSavedMessages() {
		// Returns early when nothing is saved, so O() is reached only when hasSavedMessages is
		// true.
		if (!hasSavedMessages()) {
			Logger.verbose("PIOM sRPM There are no saved messages to be displayed yet");
			return;
		}

		k_2.INSTANCE.O();
	}

	public void trackEvent(@NonNull KeyedRecord conversionEvent, @NonNull ResultCallback callback) {
		try {
			EngagementManager.getInstance(context).trackConversion(conversionEvent, callback);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void trackLegacyEvent(String legacyEvent) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(6, null, legacyEvent, null, null);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public boolean isSyncActive() {
		return c_2.INSTANCE.i0();
	}

	public void addListener(CompletionCallback listener) {
		try {
			i_2.r(context).j(listener);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void trackCustomEvent(String legacyEvent, LoadStatusListener callback) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(6, null, legacyEvent, null, callback);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public boolean saveMessage(ButtonCategory message) {
		try {
			return k_2.INSTANCE.h(message);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public void processIntent(Intent intent) {
		try {
			// Same as processIntentWithCallback with a null callback.
			processIntentWithCallback(intent, null);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void addTrackingListener(MessageCenterListener listener) {
		try {
			j_2.o(context).e(listener);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setCountryCode(String countryCode) {
		try {
			c_2.INSTANCE.r0(countryCode);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setAppSyncEnabled(boolean enableApp) {
		// Has no try block and no sync call, unlike setSyncEnabled, which makes the same E0 call.
		c_2.INSTANCE.E0(enableApp);
	}

	public void processIntentWithCallback(Intent intent, KeyValueCallback callback) {
		try {
			EngagementManager dia = EngagementManager.getInstance(context);
			dia.handleDeepLinkIntent(intent, callback);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public static String getVersion()
	{
		return c_2.U();
	}

	public boolean isDebugMode() {
		try {
			return c_2.INSTANCE.l();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public void setSubscriptionId(String subscriptionId) {
		try {
			c_2.INSTANCE.s0(subscriptionId);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void trackEventType(int eventType) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, null, null, null, null);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void clearProfileAttributes() {
		try {
			PushPreferences.INSTANCE.clearAll();
			l_2.INSTANCE.N(true, c_2.INSTANCE.i0());
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public static void setLoggingEnabled(boolean enabled)
	{
		Logger.setEnabled(enabled);
	}

	public void syncWithServer() {
		try {
			// Explicit syncs pass false as the first argument, while the profile, email and token
			// setters pass true.
			l_2.INSTANCE.N(false, c_2.INSTANCE.i0());
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void trackEventWithValue(int eventType, String eventValue) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, eventValue, null, null, null);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void resetBadge()
	{
		try {
			i_2.r(context).k();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setBadgeEnabledAll(boolean enableInApp)
	{
		i_2.r(context).J(enableInApp);
	}

	public void setSyncEnabled(boolean enabled) {
		try {
			c_2.INSTANCE.E0(enabled);
			// Passes the new value directly as the second argument instead of reading i0() back.
			l_2.INSTANCE.N(false, enabled);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void trackEventWithParams(int eventType, String eventValue,
	                                 Map<String, String> eventParams, LoadStatusListener callback) {
		try {
			EngagementManager dia = EngagementManager.getInstance(context);
			dia.trackEngagement(eventType, eventValue, null, eventParams, callback);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void clearMessages() {
		try {
			k_2.INSTANCE.k();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setSyncFlags(boolean enablePushNotification, boolean enableLocation) {
		try {
			c_2 config = c_2.INSTANCE;
			config.C0(enablePushNotification);
			config.E0(enableLocation);
			// The second argument is the same value just given to E0, mirroring setSyncEnabled.
			l_2.INSTANCE.N(false, enableLocation);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void trackEventWithCallback(int eventType, String eventValue, LoadStatusListener callback) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, eventValue, null, null, callback);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setUserAccount(String configKey, ExceptionCallback callback) {
		try {
			c_2.INSTANCE.y(configKey, callback);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void fetchMessages(LoadStatusListener callback) {
		try {
			EngagementManager.getInstance(context).addEngagementListener(callback);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void trackEventWithMap(int eventType, Map<String, String> eventParams, LoadStatusListener callback) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, null, null, eventParams, callback);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void registerDeviceLegacy(String sdkToken, String appToken, String projectId,
	                                 String url, String riAppId, String accountId, ExceptionCallback exceptionCallback) {
		try {
			// This is the only registration variant that also sets account.
			RegistrationConfig config = new RegistrationConfig();
			config.apiKey = sdkToken;
			config.accountToken = appToken;
			config.projectId = projectId;
			config.conversionUrl = url;
			config.riAppId = riAppId;
			config.account = accountId;
			c_2.INSTANCE.x(config, exceptionCallback);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setPushListener(RegistrationListener listener) {
		try {
			l_2.INSTANCE.Y = listener;
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void trackEventWithCallbackOnly(int eventType, LoadStatusListener callback) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, null, null, null, callback);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	@Deprecated
	public boolean registerDeviceWithResult(String sdkToken, String appToken,
	                                        String projectId, String url, String riAppId) {
		try {
			RegistrationConfig config = new RegistrationConfig();
			config.apiKey = sdkToken;
			config.accountToken = appToken;
			config.projectId = projectId;
			config.conversionUrl = url;
			config.riAppId = riAppId;
			c_2 cManager = c_2.INSTANCE;
			cManager.x(config, null);
			// The result is whatever f0() reports after the config has been applied, not the
			// outcome of x itself.
			return cManager.f0();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public void setNotificationListener(NotificationServiceListener callback) {
		try {
			l_2.INSTANCE.Z = callback;
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void trackEventWithMessage(int eventType, String message) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, message, null, null, null);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	@RuntimeMarker
	@Deprecated
	public void updateDeviceRegistration(String sdkToken, String appToken, String projectId) {
		try {
			RegistrationConfig config = new RegistrationConfig();
			config.apiKey = sdkToken;
			config.accountToken = appToken;
			config.projectId = projectId;
			c_2 configManager = c_2.INSTANCE;
			configManager.x(config, null);
			// Syncs only when f0() is true after the new config is applied.
			if (configManager.f0()) {
				syncWithServer();
			}
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void updateUserProfile(String userId) {
		try {
			UserIdentity.INSTANCE.setUserId(userId);
			syncWithServer();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void trackScreen(String screenId) {
		try {
			// Tracked as an event named by screenId, with no parameters.
			sendTrackingEvent(screenId, null);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	@RuntimeMarker
	@Deprecated
	public void updateDeviceRegistrationFull(String sdkToken, String appToken, String projectId,
	                                         String url, String riAppId) {
		try {
			RegistrationConfig config = new RegistrationConfig();
			config.apiKey = sdkToken;
			config.accountToken = appToken;
			config.projectId = projectId;
			config.conversionUrl = url;
			config.riAppId = riAppId;
			c_2 configManager = c_2.INSTANCE;
			configManager.x(config, null);
			if (configManager.f0()) {
				syncWithServer();
			}
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void clearBadge()
	{
		try {
			i_2.r(context).C();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void sendTrackingEvent(String eventName, Map<String, Object> eventParams) {
		try {
			EngagementEvent tEvent = new EngagementEvent();
			g_2 eventManager = g_2.INSTANCE;
			// Each event gets a fresh sessionId from IdGenerator, so two calls never share one.
			tEvent.id = eventManager.k();
			tEvent.type = eventName;
			tEvent.sessionId = IdGenerator.INSTANCE.newUuid();
			tEvent.timestamp = PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
			// With null params, extra is left unset rather than set to an empty string.
			if (eventParams != null) {
				tEvent.extra = PushUtils.mapToQueryString(eventParams, false);
			}
			// The event is handed to g_2 only after every field has been filled in.
			eventManager.C(tEvent);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void addProfileAttribute(String keyName, String value,
	                                PreferenceEntry.PreferenceType type) throws EvdeNorException {
		try {
			PushPreferences.INSTANCE.addPreference(keyName, value, type);
		} catch (Exception e) {
			if (e instanceof EvdeNorException) {
				throw e;
			}
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void removeTrackingListener(MessageCenterListener listener) {
		try {
			j_2.o(context).z(listener);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void removeProfileAttribute(String keyName) {
		try {
			PushPreferences.INSTANCE.removePreference(keyName);
			l_2.INSTANCE
					.N(true, c_2.INSTANCE.i0());
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setMessageSyncEnabled(boolean enable) {
		// This and the category, region, location-update and badge calls below have no try block,
		// so exceptions reach the caller.
		k_2.INSTANCE.N(enable);
	}

	public void setCategory(String category) {
		j_2.o(context).K(category);
	}

	public void removeCategory(String category) {
		j_2.o(context).L(category);
	}

	public boolean hasMessage(String uid) {
		try {
			return k_2.INSTANCE.l(uid);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public void setMessageExpiry(String uid, long seconds) {
		try {
			k_2.INSTANCE.J(uid, seconds);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	/**
	 * Takes a BeaconRegion and passes it to enterBeacon; addBeacon below is the one that takes a
	 * GeofenceRegion.
	 */
	public void addGeofence(BeaconRegion beacon, RegionResponseListener listener) {
		RegionManager.getInstance(context).enterBeacon(beacon, listener);
	}

	public void removeGeofence(BeaconRegion beacon, RegionResponseListener listener) {
		RegionManager.getInstance(context).exitBeacon(beacon, listener);
	}

	public void cancelSync() {
		try {
			// Same call as setSyncCallback, but with a null callback.
			l_2.INSTANCE.O(false, null);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void addBeacon(GeofenceRegion geofence, RegionResponseListener listener) {
		RegionManager.getInstance(context).enterGeofence(geofence, listener);
	}

	public void removeBeacon(GeofenceRegion geofence, RegionResponseListener listener) {
		RegionManager.getInstance(context).exitGeofence(geofence, listener);
	}

	@RuntimeMarker
	public void subscribeToTopic(String topic, ResponseListener callback)
			throws SubscriptionException {
		try {
			jobManager.k(topic, callback);
		} catch (Exception e) {
			if (e instanceof SubscriptionException) {
				// Only SubscriptionException is rethrown; anything else is reported and swallowed.
				throw e;
			}
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void startLocationUpdates() throws SubscriptionException {
		j_2.o(context).J();
	}

	public void setSyncCallback(UnregisterCallback callback) {
		try {
			l_2.INSTANCE.O(false, callback);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void stopLocationUpdates() throws SubscriptionException {
		j_2.o(context).I();
	}

	public void unsubscribeFromTopic(String topic, StringResultListener listener)
			throws UnsubscriptionException {
		try {
			jobManager.l(topic, listener);
		} catch (Exception e) {
			if (e instanceof UnsubscriptionException) {
				throw e;
			}
			errorHandler.g(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void clearCache()
	{
		try {
			EngagementManager.getInstance(context).clearEngagementData();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void cancelSyncLegacy() {
		try {
			// cancelSync already catches its own exceptions, so this outer catch only adds a
			// second layer.
			cancelSync();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public String getSdkToken() {
		try {
			return c_2.INSTANCE.F();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public void flushEvents() {
		try {
			EngagementManager.getInstance(context).clearAllEngagementValues();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void resetUserData() {
		try {
			UserIdentity.INSTANCE.clearUserId();
			// Clears only the user id; the verified user id set by setCustomerId is left as it is.
			l_2.INSTANCE
					.N(false, c_2.INSTANCE.i0());
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public String getAppId() {
		try {
			return c_2.INSTANCE.C();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public void startGeofencing() {
		try {
			j_2.o(context).B();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public String getDeviceId() {
		try {
			// Reads the value that setUserToken writes.
			return PushConfig.INSTANCE.getAdvertisingId();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public void setUserToken(String userToken) {
		try {
			PushConfig.INSTANCE.setAdvertisingId(userToken);
			l_2.INSTANCE.N(true, c_2.INSTANCE.i0());
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setRemoteLogging(boolean isEnabled) {
		try {
			PushConfig.INSTANCE.setAnalyticsEnabled(isEnabled);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public String getAccountToken() {
		try {
			return c_2.INSTANCE.N();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public String getLegacyDeviceId() {
		try {
			return f_2.INSTANCE.C();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public void setAppKey(String conversionUrl) {
		try {
			c_2.INSTANCE.x0(conversionUrl);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public long getLastEventTime() {
		try {
			return EngagementManager.getInstance(context).getMaxAge();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		// -1 marks a failure, distinct from any time EngagementManager returns.
		return -1;
	}

	public void setPushEnabled(boolean engagementEnabled) {
		try {
			errorHandler.l(engagementEnabled);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public String getLastMessageId() {
		try {
			return EngagementManager.getInstance(context).getTimestamp();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return null;
	}

	public void setBadgeCount(int resId) {
		try {
			// The value goes to setLargeIconRes as a resource id, not as a count.
			PushConfig.INSTANCE.setLargeIconRes(resId);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public boolean hasUnreadMessages() {
		try {
			// Reads the executing flag that setIAMHyperlinkListener sets.
			return DeepLinkResolver.getInstance(context).isExecuting();
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
		return false;
	}

	public void setLocationTrackingAll(boolean enableBadge) {
		BadgeManager.getInstance(context).setBadgingEnabled(enableBadge);
	}

	public void setNotificationIcon(int resId) {
		try {
			PushConfig.INSTANCE.setSmallIconRes(resId);
		} catch (Exception e) {
			errorHandler.g(e, Thread.currentThread());
		}
	}

	public void setBadgeCall(int count, boolean reverse, BadgeListener listener) {
		// The third argument to setBadgeCount is always true from this class.
		BadgeManager.getInstance(context).setBadgeCount(count, reverse, true, listener);
	}

	public void requestInAppMessages(boolean reverse, BadgeListener listener) {
		// Same as setBadgeCall with a count of 0.
		BadgeManager.getInstance(context).setBadgeCount(0, reverse, true, listener);
	}

	public int getUnreadCountValue() {
		return BadgeManager.getInstance(context).getBadgeCount();
	}

}
