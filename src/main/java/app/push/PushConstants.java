/*
 * Collects the string and number literals the push code shares: payload and storage keys, URL path
 * pieces and prefixes, HTTP header names and MIME types, Android permission and intent action
 * names, date patterns, error message texts and plain integers. Most members are public static
 * final compile-time constants, which Java copies into each class that reads them, so a changed
 * value takes effect only in classes recompiled against it. Several names hold identical values,
 * and string keys are case-sensitive, so near-duplicates in other casing stay distinct.
 */
package app.push;

/**
 * Declared final, so it cannot be extended; members are read statically as PushConstants.NAME.
 */
public final class PushConstants {

	public static final String BDG_KEY = "bdg";
	public static final String UNDERSCORE = "_";
	public static final String ID_KEY = "id";
	public static final String EXPIRY_DATETIME_KEY = "expiry_datetime";
	public static final String ORDER_ID_KEY = "OrderID";
	public static final String STACK_TRACE_KEY = "stackTrace";
	/**
	 * The CUSTOM_KEYn_ and CUSTOM_VALUEn_ prefixes come in matching pairs numbered 1 to 5, and
	 * each ends in an underscore so an appended suffix stays separate, for example CUSTOM_KEY1_ +
	 * "x" gives "CUSTOM_KEY1_x".
	 */
	public static final String CUSTOM_KEY1_PREFIX = "CUSTOM_KEY1_";
	public static final String IBOX_KEY = "ibox";
	/**
	 * Plain numbers such as FOUR, TEN and THOUSAND carry no unit or meaning of their own; only the
	 * code that reads them gives them one, so check every reader before changing a value.
	 */
	public static final int FOUR = 4;
	public static final String SND_KEY = "snd";
	/**
	 * Single-character separators such as this, AMPERSAND, EQUALS and UNDERSCORE are held as
	 * String so they join with the + operator; for example QUESTION_MARK + VER_2_PARAM gives
	 * "?ver=2", and a further AMPERSAND + "a" + EQUALS + "b" gives "?ver=2&a=b".
	 */
	public static final String QUESTION_MARK = "?";
	public static final String TIMESTAMP_KEY = "timestamp";
	public static final String FORM_LINK_KEY = "form_link";
	public static final String ORDER_TOTAL_KEY = "OrderTotal";
	public static final String SDK_VER_KEY = "sdkVer";
	public static final String CUSTOM_VALUE1_PREFIX = "CUSTOM_VALUE1_";
	public static final String RCONT_KEY = "rcont";
	public static final String RSYS_IMG_TYPE_KEY = "rsys_img_type";
	public static final String LOC_KEY = "loc";
	public static final String AMPERSAND = "&";
	public static final String SESSION_ID_KEY = "session_id";
	public static final String FETCH_DATETIME_KEY = "fetch_datetime";
	public static final String NUM_ITEMS_KEY = "numItems";
	public static final String APP_VER_KEY = "appVer";
	public static final String CUSTOM_KEY2_PREFIX = "CUSTOM_KEY2_";
	public static final String GEO_KEY = "geo";
	/**
	 * Path segments ending in a slash, like this one, V2_PATH, R_PATH and EVENTS_PATH, nest when
	 * concatenated one after another, for example V2_PATH + DEVICE_TOKEN_PATH gives
	 * "v2/devicetoken/"; the PUB_ paths further down instead begin with a slash.
	 */
	public static final String DEVICE_TOKEN_PATH = "devicetoken/";
	public static final String AUTH_KEY = "auth";
	public static final String EQUALS = "=";
	public static final String ATTRIBUTES_KEY = "attributes";
	public static final String CUSTOM_KEY_VALUE_PAIRS_KEY = "custom_key_value_pairs";
	/**
	 * Keys match by exact text, so variants of the same word are different keys: USER_ID_KEY
	 * "userID", USER_ID_SNAKE_KEY "user_id" and VERIFIED_USER_ID_KEY "verifiedUserId" never equal
	 * one another.
	 */
	public static final String CUSTOMER_ID_KEY = "customerID";
	public static final String OS_VER_KEY = "osVer";
	public static final String CUSTOM_VALUE2_PREFIX = "CUSTOM_VALUE2_";
	public static final String CLOG_KEY = "clog";
	public static final String FLAG_DT_RETRY_KEY = "flagDTRetry";
	public static final String PERM_KEY = "perm";
	public static final String EVDENOR_KEY = "evdenor";
	public static final String CUSTOM_PARAMS_KEY = "custom_params";
	/**
	 * "FormLink" differs from FORM_LINK_KEY "form_link" and FORM_LINK_SUFFIX "_formLink" in casing
	 * and separators, so each of the three looks up a different entry.
	 */
	public static final String FORM_LINK_CAMEL_KEY = "FormLink";
	public static final String TYPE_KEY = "Type";
	/**
	 * Holds the same text as TIMESTAMP_KEY and TIMESTAMP_KEY_3, so all three find the same entry;
	 * editing just one would split keys that match today.
	 */
	public static final String TIMESTAMP_KEY_2 = "timestamp";
	public static final String CUSTOM_KEY3_PREFIX = "CUSTOM_KEY3_";
	public static final String INAPP_KEY = "inapp";
	public static final String PCD_KEY = "pcd";
	public static final String LOC_SCREEN_KEY = "loc_screen";
	public static final String SHOW_IAM_KEY = "show_iam";
	public static final String PERMISSION_KEY = "permission";
	public static final String MESSAGE_ID_KEY = "messageID";
	public static final String APP_NAME_KEY = "app_name";
	public static final int TEN = 10;
	public static final String CUSTOM_VALUE3_PREFIX = "CUSTOM_VALUE3_";
	public static final String BCNT_KEY = "bcnt";
	public static final String PCD_API_VER_KEY = "pcd_api_ver";
	public static final String ALERTS_KEY = "alerts";
	public static final String ALERT_KEY = "alert";
	/**
	 * Spelled as the standard Java charset name, so it can be passed to APIs that look a charset
	 * up by name; UTF_8_2 holds the same text.
	 */
	public static final String UTF_8 = "UTF-8";
	public static final String FORM_LINK_KEY_2 = "form_link";
	public static final String EVDENOR_API_KEY_KEY = "evdenor_api_key";
	public static final String RSYS_MOBILE_SDK_VALUE = "RSYS_MOBILE_SDK";
	public static final String CUSTOM_KEY4_PREFIX = "CUSTOM_KEY4_";
	public static final String REI_KEY = "rei";
	public static final String CONFIRM_DELIVERY_API_VERSION_KEY = "confirmDeliveryApiVersion";
	/**
	 * The single-letter strings LETTER_I, LETTER_O, LETTER_A, LETTER_W, LETTER_N and LETTER_D are
	 * uppercase, and String.equals is case-sensitive, so a lowercase letter does not equal them.
	 */
	public static final String LETTER_I = "I";
	public static final String P_IMG_KEY = "p_img";
	/**
	 * This, ACCEPT_HEADER and USER_AGENT_HEADER are the standard HTTP header names, which HTTP
	 * itself matches without regard to case even though Java string comparison does not.
	 */
	public static final String CONTENT_TYPE_HEADER = "Content-Type";
	public static final String EXPIRY_DATETIME_KEY_2 = "expiry_datetime";
	public static final String PLATFORM_TYPE_KEY = "platform_type";
	public static final String OMIT_ID = "OMIT_ID";
	public static final String CUSTOM_VALUE4_PREFIX = "CUSTOM_VALUE4_";
	public static final String CONTEXT_NULL_MESSAGE = "Context is null";
	public static final String CONFIRM_DELIVERY_QUEUE_KEY = "confirmDeliveryQueue";
	public static final String LETTER_O = "O";
	public static final String BADGE_KEY = "badge";
	public static final String ACCEPT_HEADER = "Accept";
	/**
	 * Begins with a semicolon so it attaches directly to a MIME type: APPLICATION_JSON_MIME +
	 * CHARSET_UTF8_SUFFIX gives "application/json;charset=utf-8", the usual Content-Type form with
	 * a charset parameter.
	 */
	public static final String CHARSET_UTF8_SUFFIX = ";charset=utf-8";
	public static final String ANDROID_PLATFORM = "Android";
	public static final String OMIT_KEY = "OMIT_KEY";
	public static final String CUSTOM_KEY5_PREFIX = "CUSTOM_KEY5_";
	public static final String CONFIG_FILE_NAME_REQUIRED_MESSAGE = "configFileName is required";
	public static final String LETTER_A = "A";
	public static final String SOUND_KEY = "sound";
	public static final String USER_AGENT_HEADER = "User-Agent";
	public static final String TITLE_KEY = "title";
	public static final String RI_APP_ID_KEY = "ri_app_id";
	/**
	 * A fully qualified class name held as a plain string, so this class has no compile-time link
	 * to that type.
	 */
	public static final String INSTANCE_ID_CLASS_NAME = "com.google.android.gms.iid.InstanceID";
	public static final String CUSTOM_VALUE5_PREFIX = "CUSTOM_VALUE5_";
	public static final String UNABLE_TO_READ_CONFIG_MESSAGE = "unable to read config file";
	public static final String LETTER_W = "W";
	public static final String MC_BADGE_KEY = "mc_badge";
	public static final int THOUSAND = 1000;
	public static final String V2_PATH = "v2/";
	public static final String DEVICE_ID_KEY = "device_id";
	/**
	 * An Android intent action string that must match exactly, character for character;
	 * C2DM_RECEIVE_ACTION_2 repeats the same value.
	 */
	public static final String C2DM_RECEIVE_ACTION = "com.google.android.c2dm.intent.RECEIVE";
	public static final int FIVE = 5;
	public static final String CONFIGURE_API_KEY_MESSAGE = "Unable to configure the SDK, kindly provide the correct API Key value";
	public static final String LETTER_N = "N";
	/**
	 * A SimpleDateFormat-style pattern: the quoted 'T' prints literally between date and time, HH
	 * is the 24-hour hour, and the run of Z letters emits the time-zone offset, whose exact form
	 * depends on the formatter; DATE_FORMAT_MILLIS adds .SSS, three-digit milliseconds, after the
	 * seconds.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
	public static final int TWO_THOUSAND = 2000;
	public static final String R_PATH = "r/";
	public static final String CONVERSION_TYPE_KEY = "conversion_type";
	public static final String IN_APP_FETCH_ENABLED_KEY = "inAppFetchEnabled";
	public static final int THREE = 3;
	public static final String CONFIGURE_ACCOUNT_TOKEN_MESSAGE = "Unable to configure the SDK, kindly provide the correct Account Token value";
	public static final String LETTER_D = "D";
	public static final String DATE_FORMAT_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
	public static final int THREE_THOUSAND = 3000;
	public static final String D_PATH = "d/";
	public static final String USE_LOCATION_KEY = "useLocation";
	public static final String NEXT_REQ_TIME_KEY = "next_req_time";
	public static final int MAX_LENGTH_256 = 256;
	public static final String IO_PATH = "io/";
	/**
	 * Android permission names are matched by the platform as exact text, so this and
	 * POST_NOTIFICATIONS_PERMISSION must keep their full "android.permission." spelling.
	 */
	public static final String ACCESS_BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
	public static final String DEVICE_ID_CAMEL_KEY = "deviceId";
	public static final int FOUR_THOUSAND = 4000;
	public static final String E_PATH = "e/";
	/**
	 * Ends in an underscore, so whatever is appended after it stays separated from the prefix
	 * text.
	 */
	public static final String NOTIFICATION_CATEGORY_PREFIX = "evdenor_notification_category_";
	public static final String IAM_NEXT_REQ_TIME_KEY = "iam_next_req_time";
	public static final String CUSTOM_PARAMS_LIMIT_MESSAGE = "Custom Parameters should be less than 5";
	public static final String ID_PATH = "id/";
	public static final int ONE = 1;
	public static final String USER_ID_KEY = "userID";
	public static final int FIVE_THOUSAND = 5000;
	public static final String I_PATH = "i/";
	public static final String NOTIFICATION_ID_KEY = "notification_id";
	public static final String IAM_MODIFIED_SINCE_KEY = "iam_modifiedSince";
	public static final String MANDATORY_PARAMS_MISSING_MESSAGE = "Mandatory parameters are missing";
	public static final String MODIFIED_SINCE_KEY = "modifiedSince";
	public static final String DLOC_KEY = "dloc";
	public static final String VERIFIED_USER_ID_KEY = "verifiedUserId";
	public static final String RSYS_DEFAULT_CHANNEL = "RSYS_Default_Channel";
	public static final String EVENTS_PATH = "events/";
	public static final String ORCL_CATEGORY_KEY = "orcl_category";
	/**
	 * The underscore-led suffixes _notifid, _startts, _endts, _actionuri and _formLink follow some
	 * base string; the leading underscore keeps them apart from that base, as "a" + NOTIFID_SUFFIX
	 * gives "a_notifid".
	 */
	public static final String NOTIFID_SUFFIX = "_notifid";
	/**
	 * States 256 as literal text; it matches MAX_LENGTH_256 only by value, so changing the limit
	 * there leaves this message unchanged, and the same holds for the 5 written into
	 * CUSTOM_PARAMS_LIMIT_MESSAGE.
	 */
	public static final String MAX_STRING_LENGTH_MESSAGE = "Maximum String length allowed is 256";
	public static final String IBOX_OPENED_KEY = "iboxopened";
	public static final String ADMIN_AREA1_KEY = "admin_area1";
	public static final String INBOX_KEY = "inbox";
	public static final String STACK_NOTIFICATIONS_KEY = "stack_notifications";
	public static final String EVENTS_PATH_2 = "events/";
	public static final String ORCL_BTNS_KEY = "orcl_btns";
	public static final String STARTTS_SUFFIX = "_startts";
	public static final String REGION_OBJECT_EMPTY_MESSAGE = "Region object should not be empty";
	public static final String IBOX_DISPLAYED_KEY = "iboxdisplayed";
	public static final String ADMIN_AREA2_KEY = "admin_area2";
	/**
	 * The scheme prefixes include the "://" separator, while HTTP_SCHEME and HTTPS_SCHEME hold the
	 * bare names "http" and "https"; a prefix test on a full URL needs this form, a comparison
	 * with a parsed scheme needs the bare one.
	 */
	public static final String HTTP_SCHEME_PREFIX = "http://";
	public static final String EVDENOR_EID_KEY = "evdenor_eid";
	public static final String CE_PATH = "ce/";
	public static final String ID_KEY_2 = "id";
	public static final String ENDTS_SUFFIX = "_endts";
	public static final String REGION_DATA_INVALID_MESSAGE = "Region data invalid";
	public static final String IS_MC_SESSION_ALREADY_OPEN_KEY = "isMCSessionAlreadyOpen";
	public static final String CITY_KEY = "city";
	public static final String HTTPS_SCHEME_PREFIX = "https://";
	public static final String USER_ID_SNAKE_KEY = "user_id";
	public static final String IAM_PATH = "iam/";
	public static final String ACTION_KEY = "action";
	public static final String ACTIONURI_SUFFIX = "_actionuri";
	public static final String REGION_CALLBACK_MISSING_MESSAGE = "Region Callback missing";
	public static final String LAST_SYNC_TS_MC_SESSION_KEY = "lastSyncTSMCSession";
	public static final String POSTAL_CODE_KEY = "postal_code";
	public static final String EVDENOR_LAUNCH_SOURCE_KEY = "evdeNorLaunchSource";
	public static final String PIO_VERIFIED_USER_ID_KEY = "pio_verified_user_id";
	public static final String UB_PATH = "ub/";
	public static final String LABEL_KEY = "label";
	public static final String FORM_LINK_SUFFIX = "_formLink";
	public static final String RSYS_SRC_KEY = "rsys_src";
	public static final int THIRTY = 30;
	public static final String COUNTRY_CODE_KEY = "country_code";
	public static final String PUSH_NOTIFICATION_KEY = "pushNotification";
	public static final String NOTIFICATION_SERVICE_KEY = "notification_service";
	public static final String FC_PATH = "fc/";
	public static final String BI_KEY = "bi";
	public static final String NEXT_REQ_TIME_KEY_2 = "next_req_time";
	public static final String ORCL_KEY = "orcl";
	public static final String MC_VIEW_VISIBLE_MESSAGE = "Please call on onMessageCenterViewVisible before calling onMessageCenterViewFinished";
	public static final String DATABASE_FILE_NAME = "EvdeNorManager.db";
	public static final String DEEPLINK_KEY = "deeplink";
	public static final String PROJECT_ID_KEY = "project_id";
	public static final String MC_CALLBACK_MISSING_MESSAGE = "Callback for Message Center is missing";
	public static final String CI_KEY = "ci";
	public static final String EVENT_ACTIONS_KEY = "event_actions";
	public static final String C2DM_RECEIVE_ACTION_2 = "com.google.android.c2dm.intent.RECEIVE";
	public static final String MC_SESSION_ONGOING_MESSAGE = "There is already a session ongoing, please call onMessageCenterViewFinished before starting another onMessageCenterViewVisible";
	public static final String EVENTS_KEY = "events";
	/**
	 * The dollar sign in this, PUSH_APP_OPEN_EVENT and DEEPLINK_APP_OPEN_EVENT is part of the
	 * value; in a Java string it is plain text, not a template marker.
	 */
	public static final String EXPLICIT_APP_OPEN_EVENT = "$ExplicitAppOpen";
	public static final String UUID_KEY = "uuid";
	public static final String RICH_CONTENT_CALLBACK_MISSING_MESSAGE = "Callback for Rich Content is missing";
	public static final String BUTTON_NAME_KEY = "buttonName";
	public static final String EI_KEY = "ei";
	public static final String FR_KEY = "fr";
	public static final String OS_KEY = "os";
	public static final String EVENT_ID_KEY = "eventID";
	public static final String PUSH_APP_OPEN_EVENT = "$PushAppOpen";
	public static final String CATEGORY_PREFIX = "category.";
	public static final String RICH_CONTENT_UNAVAILABLE_MESSAGE = "Rich-content unavailable for this message";
	public static final String BUTTON_TYPE_KEY = "buttonType";
	public static final String P_EVENT_ACTION_KEY = "p_event_action";
	public static final String FCMIS_KEY = "fcmis";
	public static final String DI_KEY = "di";
	public static final String EVENT_NAME_KEY = "eventName";
	public static final String DEEPLINK_APP_OPEN_EVENT = "$DeepLinkAppOpen";
	public static final String INSTALLED_AT_KEY = "installed_at";
	public static final String HTTP_METHOD_GET = "GET";
	public static final String BUTTON_ACTION_URL_KEY = "buttonActionUrl";
	public static final String EVENT_TYPE_KEY = "event_type";
	/**
	 * Not final, like REASON_KEY and SWITCH_KEY: a mutable static field that any code can reassign
	 * at run time, and readers see the current value rather than one copied in at compile time.
	 */
	public static String EVDENOR_CONFIG_FILE_NAME = "evdenor_config.json";
	public static final String EI_KEY_2 = "ei";
	public static final String EXTRA_KEY = "extra";
	public static final String REQUEST_TIMEOUT_MESSAGE = "Request timeout due to max no. of retries reached.";
	public static final String REGISTRATION_KEY = "registration_key";
	public static final String HTTP_METHOD_POST = "POST";
	/**
	 * A char, not a String, so it suits char-based calls such as indexOf(int) or replace(char,
	 * char) and compares with ==.
	 */
	public static final char DASH_CHAR = '-';
	public static final String START_TS_KEY = "start_ts";
	public static String REASON_KEY = "reason";
	public static final String USR_KEY = "usr";
	public static final String DT_KEY = "dt";
	public static final String SESSION_ID_CAMEL_KEY = "sessionID";
	public static final String INVALID_RESPONSE_PAYLOAD_MESSAGE = "Invalid Response Payload";
	public static final String RETRY_BACKOFF_TIME_KEY = "retry_backoff_time";
	public static final String EXECUTE_RSYS_WEB_URL_KEY = "executeRsysWebUrl";
	public static final String MESSAGE_CENTER_ENABLED_KEY = "messageCenterEnabled";
	public static final String EXPIRY_TS_KEY = "expiry_ts";
	public static String SWITCH_KEY = "switch";
	public static final String RAISED_AT_KEY = "raisedAt";
	public static final String DI_KEY_2 = "di";
	public static final String TIMESTAMP_KEY_3 = "timestamp";
	public static final String INVALID_SERVER_RESPONSE_MESSAGE = "Invalid Server Response";
	public static final String LAST_VERSION_KEY = "last_version";
	public static final String API_HOST_KEY = "apiHost";
	public static final String MODIFIED_SINCE_KEY_2 = "modifiedSince";
	public static final String ACTION_URI_KEY = "action_uri";
	public static final String RSYS_ACAR_KEY = "rsys_acar";
	public static final String EVENTS_KEY_2 = "events";
	public static final String W_KEY = "w";
	public static final String BATCHES_KEY = "batches";
	public static final String EMPTY_RESPONSE_PAYLOAD_MESSAGE = "Empty Response Payload";
	public static final String EVDENOR_DATA_MIGRATED_KEY = "evdenor_data_migrated";
	public static final String API_KEY_KEY = "apiKey";
	public static final String MODIFIED_SINCE_KEY_3 = "modifiedSince";
	public static final String URL_KEY = "url";
	public static final String IMAGES_KEY = "images";
	public static final String ANDROID_PLATFORM_2 = "Android";
	public static final String H_KEY = "h";
	public static final String BATCH_ID_KEY = "batchID";
	public static final String INVALID_URL_MESSAGE = "Invalid Url";
	public static final String PUBLISHER_PREFIX = "publisher.";
	public static final String ACCOUNT_TOKEN_KEY = "accountToken";
	public static final String ORCL_RI_ALL_VALUE = "ORCL_RI_ALL";
	/**
	 * Already contains the equals sign, so a value appended directly forms a key=value pair, as
	 * "html=" + "abc"; VER_2_PARAM is such a complete pair.
	 */
	public static final String HTML_PARAM_PREFIX = "html=";
	public static final String URL_KEY_2 = "url";
	/**
	 * Holds only a file name with extension and no directory, as do DATABASE_FILE_NAME and
	 * EVDENOR_CONFIG_FILE_NAME.
	 */
	public static final String FIREBASE_MESSAGING_PROPERTIES_FILE = "firebase-messaging.properties";
	public static final String D_KEY = "d";
	public static final String RETRY_COUNT_KEY = "retryCount";
	public static final String UTF_8_2 = "UTF-8";
	public static final String BROADCAST_REGISTERED_KEY = "broadcast_registered_key";
	public static final String PROJECT_ID_CAMEL_KEY = "projectId";
	public static final int FIFTEEN = 15;
	public static final String RSYS_GEN_PREFIX = "RSYS_GEN_";
	public static final String DL_KEY = "dl";
	/**
	 * Begins with a dot, so it reads as the tail of a dotted intent action name once a prefix is
	 * put before it, e.g. "com.example" + this gives
	 * "com.example.intent.action.PROCESS_RSYS_DEEPLINK".
	 */
	public static final String PROCESS_RSYS_DEEPLINK_ACTION_SUFFIX = ".intent.action.PROCESS_RSYS_DEEPLINK";
	public static final String LIBV_KEY = "libv";
	public static final String SEND_TIMESTAMP_KEY = "sendTimestamp";
	/**
	 * 4 hours × 60 minutes × 60 seconds × 1000 ms = 14,400,000, well inside int range; in int
	 * arithmetic, multiplying it by 150 or more passes Integer.MAX_VALUE (2,147,483,647) and
	 * wraps, so widen to long first.
	 */
	public static final int FOUR_HOURS_MILLIS = 14400000;
	public static final String LAST_UPDATE_KEY = "last_update";
	public static final String GOOGLE_VALUE = "google";
	public static final int TWENTY_FOUR = 24;
	public static final String RSYS_BEN_PREFIX = "RSYS_BEN_";
	public static final String TO_KEY = "to";
	public static final String ACTION_KEY_ALT = "action_key";
	public static final String OSV_KEY = "osv";
	public static final String START_EVENT_ID_KEY = "startEventID";
	public static final String EVENT_MANAGER_USER_INFO_KEY = "PIOEventManagerEventUserInfoKey";
	public static final String SMALL_ICON_RES_KEY = "small_icon_res";
	public static final String EVDENOR_KEY_2 = "evdenor";
	/**
	 * Same value as TWENTY_FOUR, just as THREE_2, FIVE_2, FIVE_3, ONE_2, TEN_2 to TEN_4 and
	 * ONE_HUNDRED_2 repeat earlier numbers; editing one copy leaves its twins unchanged.
	 */
	public static final int TWENTY_FOUR_2 = 24;
	public static final String RSYS_GEX_PREFIX = "RSYS_GEX_";
	public static final int THREE_2 = 3;
	public static final String ACTION_ONE_KEY = "action_one";
	public static final String APPV_KEY = "appv";
	public static final String END_EVENT_ID_KEY = "endEventID";
	public static final String REGISTRATION_VALUE = "registration";
	public static final String LARGE_ICON_RES_KEY = "large_icon_res";
	public static final String GLOBAL_ROUTING_URL_KEY = "globalRoutingUrl";
	/**
	 * Negative values here and below, along with 3001, 4002, 10001, 1001 and 101, are defined only
	 * as numbers; their meaning comes from the code that reads them.
	 */
	public static final int MINUS_ONE = -1;
	public static final String RSYS_BEX_PREFIX = "RSYS_BEX_";
	public static final int FIVE_2 = 5;
	public static final String IS_RICHPUSH_DELAY_KEY = "IS_RICHPUSHDELAY";
	public static final String MF_KEY = "mf";
	public static final String EVENT_ID_STORAGE_KEY = "PIOEventIDStorageKey";
	public static final String ENGAGEMENT_VALUE = "engagement";
	public static final String NOTIFICATION_COUNT_KEY = "notification_count";
	public static final String API_KEY_KEY_2 = "apiKey";
	public static final int MINUS_ONE_THOUSAND = -1000;
	/**
	 * The upper-case keys from TIME and SOURCE through PROXIMITY are a separate set written in
	 * capitals with underscores; they do not equal lowercase keys spelled with the same words.
	 */
	public static final String TIME_KEY = "TIME";
	public static final int THREE_THOUSAND_ONE = 3001;
	public static final String DELAYED_RICH_PUSH_KEY = "delayedRichPush";
	public static final String MOD_KEY = "mod";
	public static final String BATCH_ID_STORAGE_KEY = "PIOBatchIDStorageKey";
	public static final String UNREGISTER_VALUE = "unregister";
	public static final String MSG_CENTER_BADGE_COUNT_KEY = "msg_center_badge_count";
	public static final String API_HOST_KEY_2 = "apiHost";
	public static final int MINUS_404 = -404;
	public static final String SOURCE_KEY = "SOURCE";
	public static final int FOUR_THOUSAND_TWO = 4002;
	public static final String DELAYED_RICH_PUSH_EI_KEY = "delayedRichPush_ei";
	public static final String TZ_KEY = "tz";
	public static final int TEN_THOUSAND_ONE = 10001;
	public static final String REGISTRATION_TYPE_KEY = "registration_type";
	public static final String MC_BADGING_ENABLED_KEY = "messageCenterBadgingEnabled";
	public static final String ACCOUNT_TOKEN_KEY_2 = "accountToken";
	public static final int MINUS_TWO_THOUSAND = -2000;
	public static final String ZONE_ID_KEY = "ZONE_ID";
	public static final int THOUSAND_ONE = 1001;
	public static final String SMALL_ICON_COLOR_KEY = "small_icon_color";
	public static final String UTC_KEY = "utc";
	public static final int ONE_HUNDRED_ONE = 101;
	public static final String PAYLOAD_KEY = "payload";
	public static final String EI_KEY_3 = "ei";
	public static final String CONVERSION_URL_KEY = "conversionUrl";
	/**
	 * 429, 202 and 200 are the standard HTTP status codes their names state; HTTP_OK_2 repeats
	 * 200.
	 */
	public static final int HTTP_TOO_MANY_REQUESTS = 429;
	public static final String ZONE_NAME_KEY = "ZONE_NAME";
	public static final String CLICK_SRC_KEY = "click_src";
	public static final String HIDE_STATUS_BAR_KEY = "hide_status_bar";
	public static final String L_KEY = "l";
	public static final int ONE_2 = 1;
	public static final String HTTP_REQUEST_TYPE_KEY = "httpRequestType";
	public static final String INBOX_MESSAGE_KEY = "InboxMessage";
	public static final String RI_APP_ID_CAMEL_KEY = "riAppId";
	public static final String VER_2_PARAM = "ver=2";
	public static final String FENCE_ID_KEY = "FENCE_ID";
	public static final String IMAGE_KEY = "image";
	public static final String BANNER_HEADER_KEY = "bannerHeader";
	public static final String C_KEY = "c";
	public static final int FIVE_3 = 5;
	public static final String HTTP_REQUEST_CONTENT_TYPE_KEY = "httpRequestContentType";
	public static final String ICON_URL_KEY = "icon_url";
	public static final String ACCOUNT_KEY = "account";
	/**
	 * MIME types in standard form; FORM_URLENCODED_MIME names bodies written as key=value pairs
	 * joined by AMPERSAND, as "a=1&b=2".
	 */
	public static final String TEXT_HTML_MIME = "text/html";
	public static final String FENCE_NAME_KEY = "FENCE_NAME";
	public static final String NAV_KEY = "nav";
	public static final String BANNER_FOOTER_KEY = "bannerFooter";
	public static final String NPREF_KEY = "npref";
	public static final int TEN_2 = 10;
	public static final String HTTP_REQUEST_URL_KEY = "httpRequestUrl";
	public static final String RICHMESSAGE_URL_KEY = "richmessage_url";
	/**
	 * These /pub/ paths begin with a slash, unlike the slash-terminated segments above, so joining
	 * one onto a base that also ends in a slash produces a double slash.
	 */
	public static final String PUB_PACC_PATH = "/pub/pacc";
	public static final String APPLICATION_JSON_MIME = "application/json";
	public static final String DWELL_TIME_KEY = "DWELL_TIME";
	public static final String NAV_ID_KEY = "nav_id";
	public static final String BANNER_HEIGHT_KEY = "bannerHeight";
	public static final String CR_KEY = "cr";
	public static final int ONE_HUNDRED = 100;
	public static final String HTTP_REQUEST_HEADER_ACCEPT_KEY = "httpRequestHeaderAccept";
	public static final String SUBJECT_KEY = "subject";
	public static final String PUB_PCC_PATH = "/pub/pcc";
	public static final int HTTP_ACCEPTED = 202;
	public static final String DEVICE_SPEED_KEY = "DEVICE_SPEED";
	public static final String REGISTRATION_REQUEST_PAYLOAD_KEY = "registration_request_payload";
	public static final int ONE_HUNDRED_2 = 100;
	public static final String LAT_KEY = "lat";
	public static final int TWO = 2;
	public static final String HTTP_RESULT_DATA_KEY = "httpResultData";
	public static final String EXPIRY_TS_KEY_2 = "expiry_ts";
	public static final String MOBILE_DEEP_LINK_URL_KEY = "mobileDeepLinkUrl";
	public static final int HTTP_OK = 200;
	public static final String DEVICE_BEARING_KEY = "DEVICE_BEARING";
	public static final String LAST_REGISTRATION_TIME_KEY = "last_registration_time_in_millis";
	public static final int HTTP_OK_2 = 200;
	public static final String LON_KEY = "lon";
	public static final int TEN_3 = 10;
	public static final String HTTP_REQUEST_CONTENT_TYPE_KEY_2 = "httpRequestContentType";
	public static final String DEEPLINK_URL_KEY = "deeplink_url";
	public static final String WEB_LINK_URL_KEY = "webLinkUrl";
	public static final String PIOTRACE_SUFFIX = ".piotrace";
	public static final String BEACON_ID_KEY = "BEACON_ID";
	public static final int TWELVE = 12;
	public static final int TEN_4 = 10;
	public static final String LT_KEY = "lt";
	public static final int THIRTY_THOUSAND = 30000;
	public static final String HTTP_USER_AGENT_KEY = "httpUserAgent";
	public static final String RICHMESSAGE_HTML_KEY = "richmessage_html";
	public static final String HTTP_SCHEME = "http";
	public static final String CRASH_LOGGING_ENABLED_KEY = "crashLoggingEnabled";
	public static final String BEACON_NAME_KEY = "BEACON_NAME";
	/**
	 * Float counterpart of FIVE_HUNDRED: dividing by it keeps fractions, so 250 /
	 * FIVE_HUNDRED_FLOAT is 0.5f while 250 / FIVE_HUNDRED is 0 by integer division.
	 */
	public static final float FIVE_HUNDRED_FLOAT = 500.0f;
	public static final int FIVE_HUNDRED = 500;
	public static final String ALT_KEY = "alt";
	public static final String FORM_URLENCODED_MIME = "application/x-www-form-urlencoded";
	public static final String HTTP_REQUEST_EXTRA_DATA_KEY = "httpRequestExtraData";
	public static final String SENT_TS_KEY = "sent_ts";
	public static final String HTTPS_SCHEME = "https";
	public static final String JAILBROKEN_ROOTED_KEY = "jailbroken-rooted";
	public static final String BEACON_TAG_KEY = "BEACON_TAG";
	public static final String ORCL_EDTI_KEY = "orcl_edti";
	public static final int FIVE_HUNDRED_ONE = 501;
	public static final String ACC_KEY = "acc";
	public static final String APPLICATION_JSON_MIME_2 = "application/json";
	public static final String SENT_AT_KEY = "sent_at";
	public static final String ID_KEY_3 = "id";
	public static final String PUB_ACC_PATH = "/pub/acc";
	public static final String DEVICE_ID_CAMEL_KEY_2 = "deviceId";
	public static final String IBEACON_UUID_KEY = "IBEACON_UUID";
	public static final String ORCL_ADID_KEY = "orcl_adid";
	public static final int FIVE_HUNDRED_TWO = 502;
	public static final String INS_KEY = "ins";
	public static final String PIO_PREFIX = "pio-";
	public static final String USER_ID_SNAKE_KEY_2 = "user_id";
	public static final String MESSAGE_KEY = "message";
	/**
	 * The infixes _ri_, _ei_, _nt_ and _ets_ have underscores on both sides, so "a" + RI_INFIX +
	 * "b" gives "a_ri_b" with both parts kept apart.
	 */
	public static final String RI_INFIX = "_ri_";
	public static final String MODEL_KEY = "model";
	public static final String IBEACON_MAJOR_KEY = "IBEACON_MAJOR";
	public static final String CONFIG_ACTIVE_KEY = "config_active";
	public static final int FIVE_HUNDRED_THREE = 503;
	public static final String ADID_KEY = "adid";
	public static final String P_EVENT_ACTION_KEY_2 = "p_event_action";
	public static final String CLIENT_ID_KEY = "client_id";
	public static final String MESSAGE_CENTER_NAME_KEY = "message_center_name";
	public static final String EI_INFIX = "_ei_";
	public static final String CRASH_LOGS_KEY = "crashLogs";
	public static final String IBEACON_MINOR_KEY = "IBEACON_MINOR";
	public static final String REG_KEY = "reg";
	public static final int FIVE_HUNDRED_FOUR = 504;
	public static final String EDTI_KEY = "edti";
	public static final String P_DL_KEY = "p_dl";
	public static final String GLOBAL_VALUE = "global";
	public static final String NEXT_REQ_TIME_KEY_3 = "next_req_time";
	public static final String NT_INFIX = "_nt_";
	public static final String CRASH_ID_KEY = "crashId";
	public static final String EDDY_ID1_KEY = "EDDY_ID1";
	public static final String DEL_KEY = "del";
	public static final String ANALYTICS_KEY = "analytics";
	public static final String USR_KEY_2 = "usr";
	public static final String EVDENOR_EVENT_TYPE_KEY = "evdenor_event_type";
	public static final String EVENTS_KEY_3 = "events";
	public static final String DEVICE_ID_KEY_2 = "device_id";
	public static final String ETS_INFIX = "_ets_";
	public static final String FREE_DISK_SPACE_KEY = "freeDiskSpace";
	public static final String EDDY_ID2_KEY = "EDDY_ID2";
	public static final String OPEN_VALUE = "open";
	public static final String PUSH_NOTIFICATION_PERMISSION_KEY = "push_notification_permission";
	public static final String M_KEY = "m";
	public static final String EVDENOR_URI_KEY = "evdenor_uri";
	public static final String TYPE_KEY_2 = "type";
	public static final String USER_ID_SNAKE_KEY_3 = "user_id";
	public static final String MAX_AGE_KEY = "max-age";
	public static final String AVAILABLE_DISK_SPACE_KEY = "availableDiskSpace";
	public static final String PROXIMITY_KEY = "PROXIMITY";
	public static final String CONV_KEY = "conv";
	/**
	 * Like ACCESS_BACKGROUND_LOCATION_PERMISSION, the platform recognizes this permission only by
	 * its exact text.
	 */
	public static final String POST_NOTIFICATIONS_PERMISSION = "android.permission.POST_NOTIFICATIONS";
}
