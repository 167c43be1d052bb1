/*
 * Exposes one facade object that an app calls for push, profile, event and configuration work,
 * with each public method forwarding to a singleton manager such as ConfigManager, PushConfig,
 * RegistrationManager, EngagementManager or InAppManager. The constructor, normally reached
 * through getInstance, stores the application context, registers activity lifecycle callbacks and
 * a connectivity receiver, and initializes the managers that the other methods use. Most instance
 * methods wrap the delegated call in a try block, report any exception to errorHandler and return
 * a fallback of null, false or -1. Several setters then call
 * RegistrationManager.startRegistration, passing the current location flag from ConfigManager.
 */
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

import com.google.firebase.messaging.RemoteMessage;
import com.evdenor.manager.ActivityLifecycleTracker;
import com.evdenor.manager.ConfigManager;
import com.evdenor.manager.CrashLogger;
import com.evdenor.manager.DeviceRegistrar;
import com.evdenor.manager.EventManager;
import com.evdenor.manager.EventTimingManager;
import com.evdenor.manager.InAppManager;
import com.evdenor.manager.MessageCenterManager;
import com.evdenor.manager.RegistrationManager;
import com.evdenor.manager.RemoteNotificationHandler;

import app.imageloader.LoadStatusListener;
import app.imageloader.StringCallback2;
import app.push.*;
import app.push.exception.EvdeNorException;
import app.push.model.PreferenceEntry;
import exceptions.MessageCenterException;
import exceptions.RichContentException;

import java.util.List;
import java.util.Map;

/**
 * The interface for EvdeNor to provide Push Notification to the user.
 */
public class PushManager
{
	/**
	 * Message type codes written in hex, so 0x00a through 0x00d are 10 through 13; the value 0x002
	 * is not assigned in this list.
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

	/**
	 * Application context stored by the constructor, and passed by later methods to the
	 * getInstance calls of InAppManager, EngagementManager, DeepLinkResolver,
	 * MessageCenterManager, RegionManager and BadgeManager. It stays null when the constructor got
	 * a null context or threw before assigning it.
	 */
	public Context context;
	/**
	 * Set just after context in the constructor; getInstance treats a non-null value as proof that
	 * construction got at least that far, and the catch blocks below report through it.
	 */
	public CrashLogger errorHandler;
	/**
	 * Cached singleton, written only inside the synchronized getInstance, and only when
	 * errorHandler was set.
	 */
	public static PushManager instance;
	/**
	 * Captured once in the constructor; setLocationEnabled, isMessageCenterEnabled,
	 * subscribeToTopic and unsubscribeFromTopic use this field, while other methods call
	 * MessageCenterManager.getInstance(context) each time.
	 */
	public MessageCenterManager jobManager;
	/**
	 * Levels 1 to 3; setLogLevel forwards any int to Logger.setMinLevel without checking it
	 * against these.
	 */
	public static int LEVEL_INFO        = 1;
	public static int LEVEL_WARN        = 2;
	public static int LEVEL_ERROR       = 3;

	public PushManager(Context context) {
		// The version is logged before the null check, so it appears even when construction stops
		// right away.
		Logger.info("Push IO Manager - " + getVersion());

		// A null context leaves context, errorHandler and jobManager all null, which makes
		// getInstance return this object without caching it.
		if (context == null) {
			Logger.verbose("PIOM Null Context received");
			return;
		}

		try {
			// Using the application context keeps the stored context and the managers tied to the
			// process rather than to a single Activity.
			Context appContext = context.getApplicationContext();

			// Registers tracker to provide context
			Application application = context instanceof Activity
					? ((Activity) context).getApplication()
					: (Application) appContext;
			// An Activity supplies its Application directly, and any other context has its
			// application context cast to Application; the null check skips registration when no
			// Application is obtained.
			if (application != null) {
				ActivityLifecycleTracker.INSTANCE.registerLifecycleCallbacks(application);
			}

			// Logs a warning when EVDENOR permission is not present
			boolean result = PushUtils.isPermissionGranted(
					appContext,
					appContext.getPackageName() + ".permission.EVDENOR_MESSAGE");
			// The permission name is the package name plus a fixed suffix, so package
			// com.example.app checks com.example.app.permission.EVDENOR_MESSAGE. A missing
			// permission only logs warnings, and construction goes on.
			if (!result) {
				Logger.warn("PIOM EVDENOR_MESSAGE permission was not found.");
				Logger.warn("PIOM This permission is required to handle push notifications.");
			}

			// errorHandler is assigned here, before the manager inits, so if any init below
			// throws, getInstance still sees a non-null errorHandler and caches this partly
			// initialized instance.
			this.context = appContext;
			this.errorHandler = CrashLogger.getInstance(appContext);

			// Initialize all necessary singletons.
			PushPreferences.INSTANCE.init(appContext);
			// Every manager receives the same application context; an exception from any init
			// skips the inits after it and jumps to the catch block.
			RegistrationManager.INSTANCE.init(appContext);
			ConfigManager.INSTANCE.init(appContext);
			CategoryManager.INSTANCE.init(appContext);
			UserIdentity.INSTANCE.init(appContext);
			DeviceRegistrar.INSTANCE.init(appContext);
			EventManager.INSTANCE.init(appContext);
			PushConfig.INSTANCE.init(appContext);

			RemoteNotificationHandler.INSTANCE.init(appContext);
			this.jobManager = MessageCenterManager.getInstance(appContext);
			// The returned instances are discarded; these calls exist so the singletons are
			// created with the application context during construction.
			InAppManager.getInstance(appContext);
			EventTimingManager.getInstance(appContext);
			// A new PushReceiver is registered for the connectivity-change broadcast on every
			// construction of this class.
			appContext.registerReceiver(
					new PushReceiver(),
					new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		} catch (Exception e) {
			Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("Unable to instantiate EvdeNor: ")));
			// context.getApplicationContext() is called again because appContext is scoped to the
			// try block.
			CrashLogger.getInstance(context.getApplicationContext())
					.logException(e, Thread.currentThread());
		}
	}

	/**
	 * @param context
	 *            a valid {@link Context} to initialize {@link PushManager}
	 * @return Push IO instance
	 */
	public synchronized static PushManager getInstance(Context context)
	{
		// Lazy creation under the class lock. Trace: getInstance(null) runs the constructor, which
		// returns early with errorHandler null, so that object is returned but instance stays null
		// and the next call builds a new one.
		if (instance == null) {
			PushManager created = new PushManager(context);
			if (created.errorHandler == null) {
				return created;
			}
			instance = created;
		}

		return instance;
	}

	/**
	 * Reads the value that setUserEmail stores through PushConfig.setEdtiValue; null comes back
	 * when the read throws.
	 */
	public String getPushToken() {
		try {
			return PushConfig.INSTANCE.getEdtiValue();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public void setNotificationService(String pushId) {
		// TextUtils.isEmpty is true for both null and "", so those values leave the registration
		// key untouched.
		if (!TextUtils.isEmpty(pushId)) {
			DeviceRegistrar.INSTANCE.setRegistrationKey(pushId);
		}
	}

	public int getUnreadCount() {
		try {
			// Returns whatever InAppManager.getBannerHeight reports; -1 is returned only when that
			// call throws.
			return InAppManager.getInstance(context).getBannerHeight();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return -1;
	}

	public void handleNotificationIntent(Intent intent) {
		try {
			// Hands the intent to handleEngagementIntent, whereas processIntentWithCallback routes
			// intents to handleDeepLinkIntent instead.
			EngagementManager dia = EngagementManager.getInstance(context);
			dia.handleEngagementIntent(intent);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setIAMHyperlinkListener(boolean enableIAM, DeepLinkListener listener) {
		try {
			// With enableIAM true and a null listener, the method returns before setExecuting, so
			// the executing flag keeps its old value. With enableIAM false, the listener is
			// ignored and executing is set to false; no listener is removed. hasUnreadMessages
			// reads this flag back.
			if (enableIAM) {
				if (listener == null) {
					Logger.verbose("Callback missing - PIORsysIAMHyperlinkListener");
					return;
				}
				DeepLinkResolver.getInstance(context).addListener(listener);
			}
			DeepLinkResolver.getInstance(context).setExecuting(enableIAM);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public ButtonCategory getMessageById(String identifier) {
		try {
			// Looks up a category previously stored through saveMessage, which calls
			// registerNotificationCategory.
			return RemoteNotificationHandler.INSTANCE.getNotificationCategory(identifier);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public void setUserEmail(String value) {
		try {
			// The value is stored before registration starts, so the registration pass can see it;
			// if the store throws, registration is skipped.
			PushConfig.INSTANCE.setEdtiValue(value);
			RegistrationManager.INSTANCE.startRegistration(true, ConfigManager.INSTANCE.isUseLocation());
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public boolean isRegistered() {
		try {
			// Returns PushConfig.isBroadcastRegistered, or false when that call throws.
			return PushConfig.INSTANCE.isBroadcastRegistered();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public boolean dismissNotification(int msgId) {
		try {
			// Forwards msgId to InAppManager.setBannerHeight and returns its boolean result, or
			// false when it throws.
			return InAppManager.getInstance(context).setBannerHeight(msgId);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public boolean isTrackingEnabled() {
		try {
			// Reads the flag that setSoundEnabled writes through setStackNotifications.
			return PushConfig.INSTANCE.isStackNotifications();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public void callWhenActivityClosing(Activity activity, @NonNull Button closingButton) {
		try {
			InAppManager.getInstance(context).setActivityAndCloseButton(activity, closingButton);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public PreferenceEntry getProfileAttribute(String keyName) {
		try {
			// Returns null both when the lookup throws and whenever getPreference itself returns
			// null.
			return PushPreferences.INSTANCE.getPreference(keyName);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public List<PreferenceEntry> getProfileAttributes() {
		try {
			return PushPreferences.INSTANCE.getAllPreferences();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public String getAccountId() {
		try {
			// Reads the account that setSubscriptionId writes through ConfigManager.setAccount.
			return ConfigManager.INSTANCE.getAccount();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public String getUserIdentifier() {
		try {
			// Reads the user id that updateUserProfile sets and resetUserData clears.
			return UserIdentity.INSTANCE.getUserId();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public void setLocationEnabled(boolean enableLocation) {
		try {
			// Toggles the same MessageCenterManager flag that isMessageCenterEnabled reads.
			jobManager.setMessageCenterEnabled(enableLocation);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	/**
	 * Static, so the log level can be set before any instance exists.
	 */
	public static void setLogLevel(int level) {
		Logger.setMinLevel(level);
	}

	@Deprecated
	public String getLegacyToken() {
		try {
			// getLegacyDeviceId already catches Exception and returns null, so this catch is
			// reached only by errors outside that method's own try.
			return getLegacyDeviceId();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public void setNotificationColor(@ColorInt int color) {
		try {
			PushConfig.INSTANCE.setSmallIconColor(color);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public String getCustomerId() {
		try {
			// Reads the verified user id that setCustomerId writes.
			return UserIdentity.INSTANCE.getVerifiedUserId();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public void setSoundEnabled(boolean enabled) {
		try {
			// Writes the stack-notifications flag that isTrackingEnabled reads back.
			PushConfig.INSTANCE.setStackNotifications(enabled);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void processRemoteMessage(@NonNull RemoteMessage remoteMessage) {
		try {
			// Hands the Firebase message to RemoteNotificationHandler; isEvdeNorMessage asks the
			// same handler whether a message is supported.
			RemoteNotificationHandler.INSTANCE.handleMessage(remoteMessage);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	/**
	 * Has no catch, so any exception propagates. The follow-up call to RegistrationManager runs only when
	 * persistPreference returns true.
	 */
	public final boolean setAttribute(String key, Object value) throws EvdeNorException {
		// The typed wrappers below pass autoboxed values, so value arrives here as a Double, Long,
		// String or Boolean.
		boolean result = PushPreferences.INSTANCE.persistPreference(key, value);
		if (result) {
			RegistrationManager.INSTANCE.startRegistration(true, ConfigManager.INSTANCE.isUseLocation());
		}
		return result;
	}

	/**
	 * Rethrowing e from a catch of Exception compiles under the narrower throws clause because
	 * Java's precise rethrow limits e to the checked type the try body can throw. The same pattern
	 * repeats in setLongAttribute, setStringAttribute, setBooleanAttribute and
	 * addProfileAttribute.
	 */
	public boolean setDoubleAttribute(String keyName, double value) throws EvdeNorException {
		try {
			return setAttribute(keyName, value);
		} catch (Exception e) {
			if (e instanceof EvdeNorException) {
				// Only EvdeNorException is rethrown; any other exception is reported and the method
				// returns false.
				throw e;
			}
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}
	
	public boolean isInAppEnabled() {
		try {
			// Reads the analytics flag that setRemoteLogging writes.
			return PushConfig.INSTANCE.isAnalyticsEnabled();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public boolean isReady() {
		try {
			// Reads the crash-logging flag that setPushEnabled writes on the same errorHandler.
			return errorHandler.isCrashLoggingEnabled();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public boolean isPushEnabled() {
		try {
			// True when EngagementManager reports an engagement id; false when it reports none or
			// when the call throws.
			return EngagementManager.getInstance(context).hasEngagementId();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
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
			errorHandler.logException(e, Thread.currentThread());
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
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public boolean isMessageCenterEnabled() {
		try {
			return jobManager.isMessageCenterEnabled();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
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
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public boolean isEvdeNorMessage(@NonNull RemoteMessage remoteMessage) {
		try {
			// False means either the handler rejected the message or the check threw; callers
			// cannot tell these apart.
			return RemoteNotificationHandler.INSTANCE.isSupportedMessage(remoteMessage);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public void setDeviceRegistrationEnabled(boolean registerDevice) {
		try {
			// Only the permission flag changes here; setSyncFlags sets the same flag and then
			// starts registration.
			ConfigManager.INSTANCE.setPushPermission(registerDevice);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setSenderId(String senderId) {
		try {
			ConfigManager.INSTANCE.setProjectId(senderId);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public boolean isGeofenceEnabled() {
		try {
			// Reads the InAppManager fetch flag that setGeofenceEnabled writes.
			return InAppManager.getInstance(context).isFetchEnabled();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public void setGeofenceEnabled(boolean enableGeofence) {
		try {
			InAppManager.getInstance(context).setInAppFetchEnabled(enableGeofence);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setCustomerId(String customerId) {
		try {
			UserIdentity.INSTANCE.setVerifiedUserId(customerId);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	/**
	 * Reads the delayed-rich-push flag that setMessageSyncEnabled writes.
	 */
	public boolean hasSavedMessages() {
		// Has no try block, so an exception from RemoteNotificationHandler reaches the caller.
		return RemoteNotificationHandler.INSTANCE.isRichPushDelayed();
	}

	public void showSavedMessages() {
		// Returns early when nothing is saved, so sendDelayedRichPush() is reached only when hasSavedMessages is
		// true.
		if (!hasSavedMessages()) {
			Logger.verbose("PIOM sRPM There are no saved messages to be displayed yet");
			return;
		}

		// Like the check above, this call has no try block, so its exceptions also reach the
		// caller.
		RemoteNotificationHandler.INSTANCE.sendDelayedRichPush();
	}

	public void trackEvent(@NonNull KeyedRecord conversionEvent, @NonNull ResultCallback callback) {
		try {
			// Conversion events go to trackConversion, while the trackEvent* methods below all go
			// to trackEngagement.
			EngagementManager.getInstance(context).trackConversion(conversionEvent, callback);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void trackLegacyEvent(String legacyEvent) {
		try {
			// Engagement type 6 is passed with legacyEvent as the third argument; trackCustomEvent
			// makes the same call with a callback.
			EngagementManager.getInstance(context)
					.trackEngagement(6, null, legacyEvent, null, null);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public boolean isSyncActive() {
		// No try block. This reads the flag that setSyncEnabled, setAppSyncEnabled and
		// setSyncFlags write, the same value the registration calls pass as their second argument.
		return ConfigManager.INSTANCE.isUseLocation();
	}

	public void addListener(CompletionCallback listener) {
		try {
			// resetBadge calls InAppManager.clearListener on the same manager.
			InAppManager.getInstance(context).setListener(listener);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void trackCustomEvent(String legacyEvent, LoadStatusListener callback) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(6, null, legacyEvent, null, callback);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public boolean saveMessage(ButtonCategory message) {
		try {
			// Returns the handler's result for storing the category, or false when it throws.
			return RemoteNotificationHandler.INSTANCE.registerNotificationCategory(message);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public void processIntent(Intent intent) {
		try {
			// A null callback is passed; processIntentWithCallback already catches its own
			// exceptions.
			processIntentWithCallback(intent, null);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void addTrackingListener(StringListCallback listener) {
		try {
			// removeTrackingListener calls removeListener on the same manager with the same
			// listener type.
			MessageCenterManager.getInstance(context).addListener(listener);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setCountryCode(String countryCode) {
		try {
			// The country code is passed to ConfigManager.setRiAppId.
			ConfigManager.INSTANCE.setRiAppId(countryCode);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setAppSyncEnabled(boolean enableApp) {
		// Has no try block and no sync call, unlike setSyncEnabled, which makes the same setUseLocation call.
		ConfigManager.INSTANCE.setUseLocation(enableApp);
	}

	public void processIntentWithCallback(Intent intent, KeyValueCallback callback) {
		try {
			EngagementManager dia = EngagementManager.getInstance(context);
			dia.handleDeepLinkIntent(intent, callback);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public static String getVersion()
	{
		// Static, so it works without an instance; the constructor logs this value first.
		return ConfigManager.getVersion();
	}

	public boolean isDebugMode() {
		try {
			// Returns ConfigManager.isPushNotificationEnabled, or false when that call throws.
			return ConfigManager.INSTANCE.isPushNotificationEnabled();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public void setSubscriptionId(String subscriptionId) {
		try {
			ConfigManager.INSTANCE.setAccount(subscriptionId);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void trackEventType(int eventType) {
		try {
			// Type only; the value, third argument, params and callback are all null.
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, null, null, null, null);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void clearProfileAttributes() {
		try {
			// Clearing comes first and registration second; if clearAll throws, registration is
			// skipped.
			PushPreferences.INSTANCE.clearAll();
			RegistrationManager.INSTANCE.startRegistration(true, ConfigManager.INSTANCE.isUseLocation());
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public static void setLoggingEnabled(boolean enabled)
	{
		// Static, like setLogLevel, so logging can be toggled before getInstance.
		Logger.setEnabled(enabled);
	}

	public void syncWithServer() {
		try {
			// The first argument is false here, while the profile and identity setters pass true;
			// the second comes from the stored location flag.
			RegistrationManager.INSTANCE.startRegistration(false, ConfigManager.INSTANCE.isUseLocation());
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void trackEventWithValue(int eventType, String eventValue) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, eventValue, null, null, null);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void resetBadge()
	{
		try {
			// Clears the listener that addListener set on InAppManager.
			InAppManager.getInstance(context).clearListener();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setBadgeEnabledAll(boolean enableInApp)
	{
		// No try block, so exceptions from InAppManager reach the caller.
		InAppManager.getInstance(context).setHideStatusBar(enableInApp);
	}

	/**
	 * The flag is stored before registration starts; if setUseLocation throws, no registration is
	 * attempted.
	 */
	public void setSyncEnabled(boolean enabled) {
		try {
			ConfigManager.INSTANCE.setUseLocation(enabled);
			// Passes the new value directly as the second argument instead of reading isUseLocation() back.
			RegistrationManager.INSTANCE.startRegistration(false, enabled);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void trackEventWithParams(int eventType, String eventValue,
	                                 Map<String, String> eventParams, LoadStatusListener callback) {
		try {
			EngagementManager dia = EngagementManager.getInstance(context);
			// The fullest trackEngagement form here: type, value, params and callback, with only
			// the third argument null.
			dia.trackEngagement(eventType, eventValue, null, eventParams, callback);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void clearMessages() {
		try {
			// Clears the categories that saveMessage stores.
			RemoteNotificationHandler.INSTANCE.clearNotificationCategories();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setSyncFlags(boolean enablePushNotification, boolean enableLocation) {
		try {
			ConfigManager config = ConfigManager.INSTANCE;
			// Order is permission, then location, then registration. Trace: setSyncFlags(true,
			// false) calls setPushPermission(true), setUseLocation(false) and
			// startRegistration(false, false).
			config.setPushPermission(enablePushNotification);
			config.setUseLocation(enableLocation);
			RegistrationManager.INSTANCE.startRegistration(false, enableLocation);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void trackEventWithCallback(int eventType, String eventValue, LoadStatusListener callback) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, eventValue, null, null, callback);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setUserAccount(String configKey, ExceptionCallback callback) {
		try {
			// configKey and callback are forwarded unchanged to configureFromAsset.
			ConfigManager.INSTANCE.configureFromAsset(configKey, callback);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void fetchMessages(LoadStatusListener callback) {
		try {
			// The callback is registered as an engagement listener; no event is tracked here.
			EngagementManager.getInstance(context).addEngagementListener(callback);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void trackEventWithMap(int eventType, Map<String, String> eventParams, LoadStatusListener callback) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, null, null, eventParams, callback);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void registerDeviceLegacy(String sdkToken, String appToken, String projectId,
	                                 String url, String riAppId, String accountId, ExceptionCallback exceptionCallback) {
		try {
			// Six fields are filled from the arguments; any other field of PushConfig2 keeps its
			// default. No sync follows the configure call.
			PushConfig2 config = new PushConfig2();
			config.apiKey = sdkToken;
			config.accountToken = appToken;
			config.projectId = projectId;
			config.conversionUrl = url;
			config.riAppId = riAppId;
			config.account = accountId;
			ConfigManager.INSTANCE.configure(config, exceptionCallback);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setPushListener(StringCallback2 listener) {
		try {
			// A plain field assignment, so a later call replaces the earlier listener.
			RegistrationManager.INSTANCE.registrationListener = listener;
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void trackEventWithCallbackOnly(int eventType, LoadStatusListener callback) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, null, null, null, callback);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	@Deprecated
	public boolean registerDeviceWithResult(String sdkToken, String appToken,
	                                        String projectId, String url, String riAppId) {
		try {
			// Same build as registerDeviceLegacy but without the account field, and with a null
			// callback passed to configure.
			PushConfig2 config = new PushConfig2();
			config.apiKey = sdkToken;
			config.accountToken = appToken;
			config.projectId = projectId;
			config.conversionUrl = url;
			config.riAppId = riAppId;
			ConfigManager cManager = ConfigManager.INSTANCE;
			cManager.configure(config, null);
			// The result is whatever isConfigured() reports after the config has been applied, not the
			// outcome of x itself.
			return cManager.isConfigured();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public void setNotificationListener(app.imageloader.ResultCallback callback) {
		try {
			// Another plain field assignment on RegistrationManager, so only the most recent
			// callback is kept.
			RegistrationManager.INSTANCE.notificationServiceListener = callback;
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void trackEventWithMessage(int eventType, String message) {
		try {
			EngagementManager.getInstance(context)
					.trackEngagement(eventType, message, null, null, null);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	@RuntimeMarker
	@Deprecated
	public void updateDeviceRegistration(String sdkToken, String appToken, String projectId) {
		try {
			// Only three fields are filled; conversionUrl, riAppId and account keep their
			// defaults.
			PushConfig2 config = new PushConfig2();
			config.apiKey = sdkToken;
			config.accountToken = appToken;
			config.projectId = projectId;
			ConfigManager configManager = ConfigManager.INSTANCE;
			configManager.configure(config, null);
			// Syncs only when isConfigured() is true after the new config is applied.
			if (configManager.isConfigured()) {
				syncWithServer();
			}
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void updateUserProfile(String userId) {
		try {
			// The id is stored before the sync; syncWithServer catches its own exceptions, so a
			// sync failure does not reach this catch.
			UserIdentity.INSTANCE.setUserId(userId);
			syncWithServer();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void trackScreen(String screenId) {
		try {
			// Null params mean sendTrackingEvent leaves extra unset.
			sendTrackingEvent(screenId, null);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	@RuntimeMarker
	@Deprecated
	public void updateDeviceRegistrationFull(String sdkToken, String appToken, String projectId,
	                                         String url, String riAppId) {
		try {
			// Same five fields as registerDeviceWithResult, but a successful configuration leads
			// to a sync instead of a returned result.
			PushConfig2 config = new PushConfig2();
			config.apiKey = sdkToken;
			config.accountToken = appToken;
			config.projectId = projectId;
			config.conversionUrl = url;
			config.riAppId = riAppId;
			ConfigManager configManager = ConfigManager.INSTANCE;
			configManager.configure(config, null);
			if (configManager.isConfigured()) {
				syncWithServer();
			}
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void clearBadge()
	{
		try {
			// Calls InAppManager.clearMessages; clearMessages in this class clears notification
			// categories instead.
			InAppManager.getInstance(context).clearMessages();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void sendTrackingEvent(String eventName, Map<String, Object> eventParams) {
		try {
			EngagementEvent tEvent = new EngagementEvent();
			EventManager eventManager = EventManager.INSTANCE;
			// The id comes from EventManager's counter, while the session id is a fresh UUID on
			// every call, so two events never share one.
			tEvent.id = eventManager.nextEventId();
			tEvent.type = eventName;
			tEvent.sessionId = IdGenerator.INSTANCE.newUuid();
			// The pattern gives date, a literal T, time with milliseconds, and a zone offset at
			// the end.
			tEvent.timestamp = PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
			// extra is set only for non-null params; an empty map is still converted.
			if (eventParams != null) {
				tEvent.extra = PushUtils.mapToQueryString(eventParams, false);
			}
			// The event is handed to EventManager only after every field has been filled in.
			eventManager.trackEvent(tEvent);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void addProfileAttribute(String keyName, String value,
	                                PreferenceEntry.PreferenceType type) throws EvdeNorException {
		try {
			// Unlike setAttribute, adding a preference here does not start registration.
			PushPreferences.INSTANCE.addPreference(keyName, value, type);
		} catch (Exception e) {
			if (e instanceof EvdeNorException) {
				throw e;
			}
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void removeTrackingListener(StringListCallback listener) {
		try {
			MessageCenterManager.getInstance(context).removeListener(listener);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void removeProfileAttribute(String keyName) {
		try {
			// Removal comes before registration, which is skipped if removal throws.
			PushPreferences.INSTANCE.removePreference(keyName);
			RegistrationManager.INSTANCE.startRegistration(true, ConfigManager.INSTANCE.isUseLocation());
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setMessageSyncEnabled(boolean enable) {
		// No try block; hasSavedMessages reads this flag back.
		RemoteNotificationHandler.INSTANCE.setRichPushDelayed(enable);
	}

	public void setCategory(String category) {
		// No try block; the category goes to trackMessageOpen, and removeCategory sends it to
		// trackDisplayEngagement.
		MessageCenterManager.getInstance(context).trackMessageOpen(category);
	}

	public void removeCategory(String category) {
		MessageCenterManager.getInstance(context).trackDisplayEngagement(category);
	}

	public boolean hasMessage(String uid) {
		try {
			// Returns the result of removeNotificationCategory for uid, so this call goes through
			// the handler's removal path.
			return RemoteNotificationHandler.INSTANCE.removeNotificationCategory(uid);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public void setMessageExpiry(String uid, long seconds) {
		try {
			// uid and seconds are forwarded to sendConfirmDelivery.
			RemoteNotificationHandler.INSTANCE.sendConfirmDelivery(uid, seconds);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void addGeofence(BeaconRegion beacon, RegionResponseListener listener) {
		// No try block; BeaconRegion is passed to enterBeacon, and removeGeofence mirrors it with
		// exitBeacon.
		RegionManager.getInstance(context).enterBeacon(beacon, listener);
	}

	public void removeGeofence(BeaconRegion beacon, RegionResponseListener listener) {
		RegionManager.getInstance(context).exitBeacon(beacon, listener);
	}

	public void cancelSync() {
		try {
			// No callback; setSyncCallback makes the same unregister call with a callback.
			RegistrationManager.INSTANCE.unregister(false, null);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void addBeacon(GeofenceRegion geofence, RegionResponseListener listener) {
		// No try block; GeofenceRegion is passed to enterGeofence, and removeBeacon mirrors it
		// with exitGeofence.
		RegionManager.getInstance(context).enterGeofence(geofence, listener);
	}

	public void removeBeacon(GeofenceRegion geofence, RegionResponseListener listener) {
		RegionManager.getInstance(context).exitGeofence(geofence, listener);
	}

	@RuntimeMarker
	public void subscribeToTopic(String topic, ResponseListener callback)
			throws MessageCenterException {
		try {
			// Uses the jobManager field rather than a fresh getInstance call.
			jobManager.fetchInboxMessages(topic, callback);
		} catch (Exception e) {
			if (e instanceof MessageCenterException) {
				// Only MessageCenterException is rethrown; anything else is reported and swallowed.
				throw e;
			}
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void startLocationUpdates() throws MessageCenterException {
		// No try block, so the declared exception and any other exception reach the caller;
		// stopLocationUpdates does the same with endEngagementSession.
		MessageCenterManager.getInstance(context).startEngagementSession();
	}

	public void setSyncCallback(ResultCallback2 callback) {
		try {
			RegistrationManager.INSTANCE.unregister(false, callback);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void stopLocationUpdates() throws MessageCenterException {
		MessageCenterManager.getInstance(context).endEngagementSession();
	}

	public void unsubscribeFromTopic(String topic, StringResultListener listener)
			throws RichContentException {
		try {
			// Only RichContentException is rethrown; other exceptions are reported and swallowed.
			jobManager.fetchRichContent(topic, listener);
		} catch (Exception e) {
			if (e instanceof RichContentException) {
				throw e;
			}
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void clearCache()
	{
		try {
			// Calls clearEngagementData, while flushEvents calls clearAllEngagementValues.
			EngagementManager.getInstance(context).clearEngagementData();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	@Deprecated
	public void cancelSyncLegacy() {
		try {
			// cancelSync catches its own exceptions, so this outer catch is rarely reached.
			cancelSync();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public String getSdkToken() {
		try {
			// Returns ConfigManager.getApiKey, or null when that call throws.
			return ConfigManager.INSTANCE.getApiKey();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public void flushEvents() {
		try {
			EngagementManager.getInstance(context).clearAllEngagementValues();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void resetUserData() {
		try {
			// The id is cleared before registration, and registration passes false as its first
			// argument.
			UserIdentity.INSTANCE.clearUserId();
			RegistrationManager.INSTANCE.startRegistration(false, ConfigManager.INSTANCE.isUseLocation());
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public String getAppId() {
		try {
			// Returns ConfigManager.getAppName, or null when that call throws.
			return ConfigManager.INSTANCE.getAppName();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public void startGeofencing() {
		try {
			// Calls MessageCenterManager.deleteExpiredMessages.
			MessageCenterManager.getInstance(context).deleteExpiredMessages();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public String getDeviceId() {
		try {
			// Reads the advertising id that setUserToken writes.
			return PushConfig.INSTANCE.getAdvertisingId();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public void setUserToken(String userToken) {
		try {
			// The value is stored first, then registration runs with true as its first argument,
			// like the profile setters.
			PushConfig.INSTANCE.setAdvertisingId(userToken);
			RegistrationManager.INSTANCE.startRegistration(true, ConfigManager.INSTANCE.isUseLocation());
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setRemoteLogging(boolean isEnabled) {
		try {
			PushConfig.INSTANCE.setAnalyticsEnabled(isEnabled);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public String getAccountToken() {
		try {
			return ConfigManager.INSTANCE.getAccountToken();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public String getLegacyDeviceId() {
		try {
			// Also the source that getLegacyToken returns.
			return DeviceRegistrar.INSTANCE.getDeviceId();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public void setAppKey(String conversionUrl) {
		try {
			// The value is passed to ConfigManager.setConversionUrl.
			ConfigManager.INSTANCE.setConversionUrl(conversionUrl);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public long getLastEventTime() {
		try {
			// Returns EngagementManager.getMaxAge; -1 only when that call throws.
			return EngagementManager.getInstance(context).getMaxAge();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return -1;
	}

	public void setPushEnabled(boolean engagementEnabled) {
		try {
			// Toggles crash logging on errorHandler, the flag that isReady reads.
			errorHandler.setCrashLoggingEnabled(engagementEnabled);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public String getLastMessageId() {
		try {
			// Returns EngagementManager.getTimestamp, or null when that call throws.
			return EngagementManager.getInstance(context).getTimestamp();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return null;
	}

	public void setBadgeCount(int resId) {
		try {
			// The resource id goes to PushConfig.setLargeIconRes; setNotificationIcon sets the
			// small icon instead.
			PushConfig.INSTANCE.setLargeIconRes(resId);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public boolean hasUnreadMessages() {
		try {
			// Reads the executing flag that setIAMHyperlinkListener sets.
			return DeepLinkResolver.getInstance(context).isExecuting();
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
		return false;
	}

	public void setLocationTrackingAll(boolean enableBadge) {
		// No try block, so BadgeManager exceptions reach the caller.
		BadgeManager.getInstance(context).setBadgingEnabled(enableBadge);
	}

	public void setNotificationIcon(int resId) {
		try {
			PushConfig.INSTANCE.setSmallIconRes(resId);
		} catch (Exception e) {
			errorHandler.logException(e, Thread.currentThread());
		}
	}

	public void setBadgeCall(int count, boolean reverse, BadgeListener listener) {
		// The third argument is always true here; requestInAppMessages makes the same call with a
		// count of 0.
		BadgeManager.getInstance(context).setBadgeCount(count, reverse, true, listener);
	}

	public void requestInAppMessages(boolean reverse, BadgeListener listener) {
		BadgeManager.getInstance(context).setBadgeCount(0, reverse, true, listener);
	}

	public int getUnreadCountValue() {
		// No try block; returns BadgeManager's current count directly.
		return BadgeManager.getInstance(context).getBadgeCount();
	}

}
