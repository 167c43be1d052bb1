package com.evdenor.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

import app.push.ConfirmDeliveryRequest;
import app.push.EngagementEvent;
import app.push.EngagementManager;
import app.push.EventType;
import app.push.Logger;
import app.push.MapConverter;
import app.push.NetworkResult;
import app.push.PreferenceStore;
import push.PushManager;
import app.push.PushUtils;
import app.push.ResponseCallback;
import app.push.RuntimeMarker;
import app.push.ActionPayload;
import app.push.ButtonCategory;
import app.push.UserIdentity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains helper methods for handling remote notifications
 */
public enum RemoteNotificationHandler
    implements
      MapConverter,
      ResponseCallback,
      EventManager.EventCallback {
  /**
   * Enum singleton, so every caller shares one context, store and API client. Fields stay null
   * until init runs.
   */
  INSTANCE;

  static final String CONFIRM_DELIVERY_QUEUE = "confirmDeliveryQueue";
  public Context context;
  public PreferenceStore store;
  public NotificationCompat.Builder builder;
  public ConfirmDeliveryRequest apiClient;

  /**
   * Only context is checked because init sets context, store and apiClient together.
   */
  public boolean isInitialized() {
    return context != null;
  }

  /**
   * Checks whether the push notification is marked with the expected source.
   *
   * @param message {@link RemoteMessage} as received in FCM
   * @return true when the message data has "rsys_src" set to "orcl"
   */
  public boolean isSupportedMessage(RemoteMessage message) {
    boolean result = false;
    Logger.verbose("PIONM iRP");
    if (message != null) {
      Map<String, String> data = message.getData();
      if (data != null && data.containsKey("rsys_src")) {
        String support = data.get("rsys_src");
        // The match is case-insensitive, so "ORCL" is accepted too. A missing or empty value means
        // unsupported.
        result =
            !TextUtils.isEmpty(support) && support.equalsIgnoreCase("orcl");
      }
    }
    return result;
  }

  /**
   * Parses the carousel JSON and initializes RemoteViews with Carousel
   * images
   *
   * @param remoteView {@link RemoteViews} to be initialized with images
   * @return {@link RemoteViews} with initialized images
   */
  /*call in non-ui worker thread*/
  @RuntimeMarker
  @WorkerThread
  public final RemoteViews buildCarouselViews(@NonNull String carousel,
                                         @NonNull RemoteViews remoteView, @NonNull Intent intent,
                                         int notificationId) {
    RemoteViews childRemoteView;
    Bitmap decodedImage;
    try {
      JSONObject carouselObject = new JSONObject(carousel);
      JSONArray imageArray = carouselObject.optJSONArray("images");
      // The "to" value is in seconds and defaults to 3. For example, 3 becomes 3000 ms for the
      // flipper.
      int flipInterval = carouselObject.optInt("to", 3);

      // Before O the flipper advances on its own timer. From O on, the prev and next buttons wired
      // in buildCarouselNotification page the carousel instead.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        /*set transition interval*/
        remoteView.setInt(R.id.carousel_flipper, "setFlipInterval",
            flipInterval * 1000);
      }

      if (imageArray == null) {
        Logger.verbose("PIONM pCJ No images found in JSON");
        // The flip interval may already be set on remoteView, but a null return tells the caller
        // no carousel can be shown.
        return null;
      }

      /*at most 5 images are shown*/
      int arrayLen = imageArray.length();
      // The cap counts JSON entries, not usable images. Skipped or failed entries still use up one
      // of the five slots.
      if (arrayLen > 5) {
        arrayLen = 5;
      }

      // Insertion order is kept so the indicator numbering matches the order of the JSON array.
      Map<Bitmap, String> imageMap = new LinkedHashMap<>(5);
      BitmapFactory.Options bitmapOptions;
      for (int i = 0; i < arrayLen; i++) {
        JSONObject object = imageArray.optJSONObject(i);
        if (object == null) {
          Logger.verbose("PIONM pCJ obj at " + i + " is null");
          continue;
        }
        String url = object.optString("url");
        String dl = object.optString("dl");
        Logger.verbose("PIONM pCJ Getting image.. " + url);
        Logger.verbose("PIONM pCJ Deeplink: " + dl);

        // An image is only used when it has both a url and a deeplink. Entries missing either are
        // left out of the dot count.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(dl)) {
          try {
            URL imageURL = new URL(url);
            /*try image decoding*/
            bitmapOptions = new BitmapFactory.Options();
            // The indicator is drawn onto this bitmap through a Canvas, which needs a mutable
            // bitmap. Scaling can hand back the same object when the size already matches.
            bitmapOptions.inMutable = true;
            try (InputStream imageStream = imageURL.openStream()) {
              decodedImage = BitmapFactory.decodeStream(
                  imageStream, null, bitmapOptions);
            }
            if (decodedImage == null) {
              Logger.verbose("PIONM pCJ Error decoding fetched image");
              continue;
            }
            imageMap.put(decodedImage, dl);
          } catch (IOException e) {
            Logger.verbose(
                "PIONM pCJ Error fetching image: " + e.getMessage());
          }
        } else {
          Logger.verbose("PIONM pCJ url/dl is null");
        }
      }

      // Numbering is 1-based to match the loop in drawCarouselIndicator.
      int transitionIndex = 1;
      // Only successfully decoded images count. This value sizes the dots and is persisted for
      // paging.
      int maxCount = imageMap.size();
      for (Map.Entry<Bitmap, String> entry : imageMap.entrySet()) {
        decodedImage = entry.getKey();
        String deeplink = entry.getValue();

        childRemoteView = new RemoteViews(context.getPackageName(),
            R.layout.carousel_item);
        /*draw indicator on the image bitmap*/
        decodedImage = drawCarouselIndicator(scaleBitmap(decodedImage),
            transitionIndex, maxCount);

        // set the image
        childRemoteView.setImageViewBitmap(R.id.carousel_image, decodedImage);
        // Register a click listener for each image
        Intent imageClickIntent = new Intent(context,
            PIORemoteViewClickReceiver.class);
        // Starts from the notification's own extras. The image-specific extras below then override
        // any keys of the same name.
        imageClickIntent.replaceExtras(intent);
        imageClickIntent.putExtra("click_src", "image");
        imageClickIntent.putExtra("notificationId", notificationId);
        imageClickIntent.putExtra("dl", deeplink);
        /*set action for imageview; each image needs its own request code*/
        childRemoteView
            .setOnClickPendingIntent(R.id.carousel_image,
                PendingIntent.getBroadcast(context,
                    (int) System.currentTimeMillis() + transitionIndex,
                    imageClickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE));

        // push the images to card container one by one
        remoteView.addView(R.id.carousel_flipper, childRemoteView);
        transitionIndex++;
      }

      // updateCarouselImage wraps paging using this count. When no image decoded, nothing is
      // stored and null is returned.
      if (maxCount > 0) {
        store.saveInt("carousel_image_count", maxCount);
        return remoteView;
      }
      return null;
    } catch (JSONException e) {
      Logger.verbose("PIONM pCJ Error building carousel: " + e.getMessage());
    }
    return null;
  }

  /**
   * Adds the carousel indicator dots to the given bitmap.
   *
   * @param bitmap      The bitmap image.
   * @param index       The indicator symbol to be draw
   * @param totalImages image count total of carousel.
   */
  @RuntimeMarker
  @NonNull
  public final Bitmap drawCarouselIndicator(@NonNull Bitmap bitmap, int index,
                                       int totalImages) {
    Canvas canvas = new Canvas(bitmap);
    int width = canvas.getWidth();
    int height = canvas.getHeight();

    /*calculating the x,y of center of first circle*/
    float x = width / 2.0f - totalImages / 2.0f * 12.0f;
    // With radius 4, the dots end 5 px above the bottom edge.
    float y = height - 9;
    /*painter for active dot*/
    Paint activePainter = new Paint();
    // An alpha of 178 is about 70% opacity, so the dots stay readable over any image.
    activePainter.setColor(Color.argb(178, 238, 238, 238));
    activePainter.setAntiAlias(true);
    /*painter for inactive dots*/
    Paint inactivePainter = new Paint();
    inactivePainter.setColor(Color.argb(178, 68, 68, 68));
    inactivePainter.setAntiAlias(true);

    canvas.save();
    // i runs from 1, so index must be 1-based to light the active dot.
    for (int i = 1; i <= totalImages; i++) {
      if (i == index) {
        canvas.drawCircle(x, y, 4, activePainter);
      } else {
        canvas.drawCircle(x, y, 4, inactivePainter);
      }
      x += 16.0f;
    }
    canvas.restore();
    return bitmap;
  }

  /**
   * Scales the fetched image according to its width to height ratio.
   *
   * @param bitmap fetched image
   * @return scaled bitmap image
   */
  @RuntimeMarker
  public final Bitmap scaleBitmap(Bitmap bitmap) {
    context.getResources().getDisplayMetrics();

    float WidthByHeightRatio =
        (float) bitmap.getWidth() / bitmap.getHeight();
    int bitmapWidth;
    int bitmapHeight;
    // Images narrower than 2:1 get a fixed height of 150, for example 400x300 becomes 200x150.
    // Wider ones get a fixed width of 300, for example 900x300 becomes 300x100.
    if (2.0f > WidthByHeightRatio) {
      bitmapWidth = (int) (WidthByHeightRatio * 150.0f);
      bitmapHeight = 150;
    } else {
      bitmapHeight = (int) (300.0f / WidthByHeightRatio);
      bitmapWidth = 300;
    }

    return Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
  }

  /**
   * Persist the intent extra and the data to be sent as a broadcast on
   * interruption
   *
   * @param dataExtra data extra in intent
   * @param eid       engagement ID of notification
   */
  public void saveDelayedRichPush(String dataExtra, String eid) {
    // sendDelayedRichPush reads and clears both keys.
    store.saveString("delayedRichPush", dataExtra);
    store.saveString("delayedRichPush_ei", eid);
  }

  /**
   * Checks whether the RichPush broadcast should be delayed.
   * <p>
   * Returns true if 'IS_RICHPUSHDELAY' boolean is set.
   *
   * @return true if the RichPush broadcast should be delayed
   */
  public boolean isRichPushDelayed() {
    return store.getFlag("IS_RICHPUSHDELAY");
  }

  /**
   * Set or unset {@code IS_RICHPUSHDELAY}
   *
   * @param flag indicates whether the RichPush delay is needed.
   */
  public void setRichPushDelayed(boolean flag) {
    store.saveBoolean("IS_RICHPUSHDELAY", flag);
  }

  /**
   * Sends a confirm delivery request for a received message
   *
   * @param data         API version of the request
   * @param receivedTime time the message was received
   */
  public void sendConfirmDelivery(String data, long receivedTime) {
    // Nothing is sent or queued unless both the account token and the API key are set.
    final ConfigManager configManager = ConfigManager.INSTANCE;
    String accountToken = configManager.getAccountToken();
    String apiKey = configManager.getApiKey();
    if (!TextUtils.isEmpty(accountToken) && !TextUtils.isEmpty(apiKey)) {

      String engagementId = EngagementManager.getInstance(context)
          .getStoredEngagementId();

      // Without a stored engagement id the confirmation is dropped, not queued.
      if (TextUtils.isEmpty(engagementId)) {
        Logger.verbose("PIONM sCD eid not available");
        return;
      }

      String deviceId = DeviceRegistrar.INSTANCE.getDeviceId();
      String userId = UserIdentity.INSTANCE.getUserId();

      try {
        JSONObject object = new JSONObject();
        object.put("accountToken", accountToken);
        object.put("apiKey", apiKey);
        object.put("engagementId", engagementId);
        object.put("deviceId", deviceId);
        object.put("userId", userId);
        object.put("messageReceivedTime", receivedTime);

        String requestPayload = object.toString();
        Logger.verbose("PIONM sCD requestPayload: " + requestPayload);
        // The outcome arrives in onSuccess2 or onFailure2 because init registers this enum as the
        // listener.
        apiClient.sendConfirmation(data, requestPayload);
      } catch (JSONException e) {
        Logger.verbose("PIONM sCD " + e.getMessage());
      }
    } else {
      Logger.verbose("PIONM sCD SDK not configured");
    }
  }

  /**
   * Sends queued confirm delivery requests
   */
  public final void sendQueuedConfirmations() {
    // Entries have the form "apiVersion|payload", as written by queueConfirmDelivery.
    Set<String> queue = store.getStringSet(CONFIRM_DELIVERY_QUEUE);

    if (queue != null) {
      String apiVersion, payloadStr;

      for (String request : queue) {
        // The pipe is escaped because split takes a regex. Entries with no pipe are skipped and
        // stay in the queue.
        String[] parts = request.split("\\|");
        if (parts.length > 1) {
          apiVersion = parts[0];
          payloadStr = parts[1];
          Logger.verbose(
              "PIONM sCDF apiVersion: " + apiVersion + ", payload: "
                  + payloadStr);
          // Queued entries are only removed in onSuccess2, so a failed resend keeps its entry.
          apiClient.sendConfirmation(apiVersion, payloadStr);
        }
      }
    }
  }

  /**
   * Sends the delayed broadcast
   */
  public void sendDelayedRichPush() {
    Logger.verbose("PIONM sRPM");
    String data =
        store.getString("delayedRichPush");
    // The keys are cleared before the empty check, so a stored rich push is delivered at most
    // once.
    store.remove("delayedRichPush");
    String eid = store.getString("delayedRichPush_ei");
    store.remove("delayedRichPush_ei");

    if (TextUtils.isEmpty(data)) {
      Logger.verbose("PIONM sRPM Rich Push Unavailable");
      return;
    }

    Intent actionIntent = new Intent();
    actionIntent.setData(Uri.parse(data));

    actionIntent.putExtra(PushManager.EVENT_KEY, eid);

    String contextPackage = context.getPackageName();
    // setPackage keeps the broadcast inside this app. The permission further limits receivers to
    // holders of the app's EVDENOR_MESSAGE permission.
    actionIntent.setPackage(contextPackage);
    String perm = contextPackage + ".permission.EVDENOR_MESSAGE";
    context.sendOrderedBroadcast(actionIntent, perm);
  }

  /**
   * Registers a notification category (i.e) button set or UI that should be
   * shown on a Rich Push notification.
   * <p>
   * Existing notification category can be overwritten by reregistering
   * categories with duplicate IDs, also a category registration with duplicate
   * button IDs within the same category or category with no buttons will be
   * considered as an invalid.
   *
   * @param notificationCategory the category with its buttons.
   * @return {@code true} Event Added successfully to store; {@code false} for
   * any invalid or duplicate input.
   */
  public boolean registerNotificationCategory(
      ButtonCategory notificationCategory) {

    if (notificationCategory == null) {
      Logger.verbose("PIONM aINC Notification category is null");
      return false;
    }

    //  Button Category validation
    if (TextUtils.isEmpty(notificationCategory.getCategory())) {
      Logger.verbose("PIONM aINC Notification category cannot be empty");
      return false;
    }

    //  Button Action validation
    List<ActionPayload> actions = notificationCategory.getButtons();
    if (actions == null || actions.isEmpty()) {
      // At least one button is required for this notification category
      Logger.verbose(
          "PIONM aINC Atleast one button is required for this notification category");
      return false;
    }
    // Pairwise check for duplicate button ids. One duplicate rejects the whole category and
    // nothing is stored.
    for (int i = 0; i < actions.size(); i++) {
      for (int j = i + 1; j < actions.size(); j++) {
        Logger.verbose("PIONM ", actions.get(i).getId() + actions.get(j));
        if (actions.get(i).getId().equals(actions.get(j).getId())) {
          Logger.verbose("PIONM aINC ButtonIds should be unique");
          return false;
        }
      }
    }

    // The key prefix is shared with getNotificationCategory and clearNotificationCategories.
    // Registering the same category id again overwrites the earlier one.
    return store.saveString("evdenor_notification_category_"
        + notificationCategory.getCategory(), notificationCategory.toJson());
  }

  /**
   * Returns {@link ButtonCategory} for the given notification category.
   *
   * @param notificationCategory category
   * @return {@link ButtonCategory} for the given notification category, null
   * if it is not registered.
   */
  public ButtonCategory getNotificationCategory(
      String notificationCategory) {
    String json = store.getString(
        "evdenor_notification_category_" + notificationCategory);
    return TextUtils.isEmpty(json) ? null : ButtonCategory.fromJson(json);
  }

  /**
   * Deletes a notification category registered.
   *
   * @param notificationCategory category id
   * @return true if deleted sucessfully; false otherwise.
   */
  public boolean removeNotificationCategory(String notificationCategory) {
    boolean result = false;
    if (TextUtils.isEmpty(notificationCategory)) {
      Logger.verbose("PIONM aINC Notification category cannot be empty");
      result = false;
    } else if (getNotificationCategory(notificationCategory) != null) {
      // Checked first so that removing an unknown category returns false.
      result = store.remove(
          "evdenor_notification_category_" + notificationCategory);
    } else {
      Logger.verbose("PIONM dINC No such category found");
    }
    return result;
  }

  /**
   * Deletes all existing notification categories.
   */
  public void clearNotificationCategories() {
    store.removeByPrefix("evdenor_notification_category_");
  }

  /**
   * Queues a confirm delivery request in the preference store
   *
   * @param request a string made of apiVersion with payload combined by |
   */
  public final void queueConfirmDelivery(String request) {
    Logger.verbose("PIONM sCDR request: " + request);
    // The queue is a set, so an identical request string is stored only once.
    store.addToStringSet(CONFIRM_DELIVERY_QUEUE, request);
  }

  /**
   * Returns a copy of the bitmap with the given color applied.
   *
   * @param bitmap source bitmap
   * @param color  color to apply
   * @return Bitmap
   */
  public Bitmap applyColorFilter(Bitmap bitmap, int color) {
    PorterDuffColorFilter filter =
        new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    Paint paint = new Paint();
    paint.setColorFilter(filter);
    // Drawn into a new ARGB_8888 bitmap, so the source bitmap is left unchanged.
    Bitmap result = Bitmap
        .createBitmap(bitmap.getWidth(), bitmap.getHeight(),
            Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    canvas.drawBitmap(bitmap, 0, 0, paint);
    return result;
  }

  @Override
  public void onEvent(EngagementEvent event) {
    Logger.verbose("PIONM oET " + event);
    // Queued confirmations are flushed only on app-open events, and only once the SDK is
    // configured.
    if (ConfigManager.INSTANCE.isConfigured() && event != null) {
      switch (event.getType()) {
        case "$ExplicitAppOpen":
        case "$PushAppOpen":
        case "$DeepLinkAppOpen":
          sendQueuedConfirmations();
          break;

        default:
          break;
      }
    }
  }

  @Override
  @RuntimeMarker
  public Map<String, String> convert(EventType eventType) {
    if (eventType == EventType.REGISTER) {
      return buildRegistrationData();
    }
    return null;
  }

  /*http api response*/

  @Override
  public void onSuccess2(NetworkResult result) {
    Logger.verbose("PIONM oS " + result);
    // Removes the queued entry equal to the request's extra string. A queued confirmation leaves
    // the queue only on success.
    store.removeFromStringSet(CONFIRM_DELIVERY_QUEUE, result.getErrorMessage());
  }

  @Override
  public void onFailure2(NetworkResult result) {
    Logger.verbose("PIONM oF " + result);

    int responseCode = result.getStatusCode();
    Logger.verbose("PIONM oF responseCode: " + responseCode);
    // Only 429 and retryable statuses are queued again. Any other failure is dropped.
    if (responseCode == 429
        || PushUtils.isServerErrorCode(responseCode)) {
      String extra = result.getErrorMessage();
      Logger.verbose("PIONM oF extra: " + extra);
      if (!TextUtils.isEmpty(extra)) {
        queueConfirmDelivery(extra);
      }
    }
  }

  /**
   * Build a bitmap image and pass it to notification
   */
  @RuntimeMarker
  @WorkerThread
  public RemoteViews buildCarouselNotification(@NonNull Intent intent,
                                               int notificationId,
                                               @NonNull NotificationCompat.Builder builder) {
    // Keeps the builder so the priority set below applies to the notification being built.
    this.builder = builder;
    RemoteViews remoteViews =
        new RemoteViews(context.getPackageName(), R.layout.carousel_notification);

    /*buidling carousel view*/
    String carousemJson = intent.getStringExtra("rsys_acar");
    remoteViews = buildCarouselViews(carousemJson, remoteViews, intent,
        notificationId);

    // The caller must fall back to a non-carousel layout when this returns null.
    if (remoteViews == null) {
      return null;
    }

    Logger.verbose("PIONM bC creating notif with id: " + notificationId);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      Intent prevIntent = new Intent(context,
          PIORemoteViewClickReceiver.class);
      prevIntent.putExtra(
          "nav_id",
          R.id.carousel_prev);
      prevIntent.putExtra("click_src", "nav");
      prevIntent.putExtra("notificationId", notificationId);

      remoteViews.setOnClickPendingIntent(
          R.id.carousel_prev,
          PendingIntent.getBroadcast(context, notificationId + 3001,
              prevIntent,
              PendingIntent.FLAG_UPDATE_CURRENT
                  | PendingIntent.FLAG_IMMUTABLE));

      Intent nextIntent = new Intent(context,
          PIORemoteViewClickReceiver.class);
      nextIntent.putExtra("click_src", "nav");

      nextIntent.putExtra(
          "nav_id",
          R.id.carousel_next);
      nextIntent.putExtra("notificationId", notificationId);
      remoteViews.setOnClickPendingIntent(
          R.id.carousel_next,
          PendingIntent.getBroadcast(context, notificationId + 4002,
              nextIntent,
              PendingIntent.FLAG_UPDATE_CURRENT
                  | PendingIntent.FLAG_IMMUTABLE));
      builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
    }
    return remoteViews;
  }

  @RuntimeMarker
  @RequiresApi(api = Build.VERSION_CODES.M)
  public Notification getActiveNotification(int id) {

    StatusBarNotification[] barNotifications =
        ((NotificationManager) context.getSystemService(
            Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    // getActiveNotifications lists only this app's posted notifications.
    for (StatusBarNotification barNotification : barNotifications) {
      if (barNotification.getId() == id) {
        return barNotification.getNotification();
      }
    }
    return null;
  }

  /**
   * Updates the big remote view of the previously posted notification.
   *
   * @param context    The current context.
   * @param notifyId   identifier for the notification being updated.
   * @param isNextPage Indicates whether next button was clicked.
   * @param isPrevPage Indicates whether previous button was clicked.
   */
  @RuntimeMarker
  public void updateCarouselImage(@NonNull Context context, int notifyId,
                                  boolean isNextPage, boolean isPrevPage) {

    Logger.verbose("PIONM uCI");
    Notification notification = getActiveNotification(notifyId);
    if (notification == null) {
      return;
    }
    int pageIndex;
    RemoteViews bigContentView = getBigContentView(context, notification);
    if (bigContentView == null) {
      return;
    }
    int total =
        store.getInt("carousel_image_count") - 1;
    int position =
        store.getInt("carousel_position");

    if (isNextPage) {
      // Pages wrap around. With 3 images, total is 2: next from 2 goes to 0, and prev from 0 goes
      // to 2.
      pageIndex = ++position <= total ? position : 0;
    } else if (isPrevPage) {
      pageIndex = --position < 0 ? total : position;
    } else {
      pageIndex = position;
    }

    // The flipper child index is 0-based, while indicator indices are 1-based.
    bigContentView.setDisplayedChild(R.id.carousel_flipper, pageIndex);
    store.saveInt("carousel_position", pageIndex);
    // Posting again under the same id redraws the existing notification with the changed view.
    NotificationManagerCompat.from(context).notify(notifyId, notification);
  }

  /**
   * Helper which returns {@link RemoteViews} big content view for the given
   * notification.
   *
   * @param context      The current context.
   * @param notification a {@link Notification}
   */
  @RuntimeMarker
  public final RemoteViews getBigContentView(@NonNull Context context,
                                        @NonNull Notification notification) {
    // Falls back to rebuilding the big view from the notification when the field is null.
    return notification.bigContentView != null
        ? notification.bigContentView
        : Notification.Builder.recoverBuilder(context, notification)
            .createBigContentView();
  }

  /**
   * Build json of the permission status
   *
   * @return Permission status of registered device
   */
  @RuntimeMarker
  public final String getPermissionsJson() {
    JSONArray jsonArray = new JSONArray();

    // Add alerts status
    NotificationManagerCompat compat = NotificationManagerCompat
        .from(context);
    if (compat.areNotificationsEnabled()) {
      jsonArray.put("alerts");
    }
    return jsonArray.toString();
  }

  public void init(Context context) {

    // Only the first call takes effect. Later calls, even with another context, are ignored.
    if (this.context == null) {
      this.context = context;
      store = new PreferenceStore(context);
      apiClient = new ConfirmDeliveryRequest();
      apiClient.initialize(context);
      apiClient.setListener(this);
    }
  }

  /**
   * Builds the notification data for the registration API
   *
   * @return Notification data
   */
  @RuntimeMarker
  public final Map<String, String> buildRegistrationData() {
    if (context == null) {
      Logger.verbose("PIONM gRC context is null, call init first.");
      return null;
    }

    Map<String, String> notificationDataItems = new HashMap<>();
    notificationDataItems.put("perm", getPermissionsJson());

    return notificationDataItems;
  }

  /**
   * Helper method which can be used to handle notification click
   *
   * @param context current context
   * @param intent  intent with extras
   */
  @RuntimeMarker
  public void handleNotificationClick(@NonNull Context context,
                                      @NonNull Intent intent) {
    /*Check if intent has data extras and dismiss the notification*/
    if (intent.hasExtra("dl")) {
      int notificationId =
          intent.getIntExtra("notificationId", -1);
      NotificationManagerCompat.from(this.context)
          .cancel(notificationId);
      context.sendBroadcast(
          new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

      String deeplink = intent.getStringExtra("dl");
      Intent i;
      Logger.verbose("PIONM hIC Launching " + deeplink);
      // An empty deeplink falls back to the app launcher activity, carrying the click extras
      // along.
      if (!TextUtils.isEmpty(deeplink)) {
        i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(deeplink));
        // NEW_TASK is needed because the caller may start this from a non-activity context such as
        // a receiver.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      } else {
        /*clear top, if exist then bring that activity to front*/
        i = new Intent(this.context, EvdeNorActivityLauncher.class);
        i.putExtra("evdeNorLaunchSource", "pushNotification");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtras(intent);
      }
      try {
        // If no app handles the deeplink, the click is logged and ignored.
        context.startActivity(i);
      } catch (ActivityNotFoundException e) {
        Logger.verbose("PIONM hIC " + e.getMessage());
      }
    }
  }

  /**
   * Called when message is received.
   *
   * @param message {@link RemoteMessage} as received in FCM
   */
  @RuntimeMarker
  public void handleMessage(RemoteMessage message) {
    Logger.verbose("PIONM hM");
    if (context == null) {
      Logger.verbose("PIONM hM Context is null... call init() first");
      return;
    }

    if (message == null) {
      Logger.verbose("PIONM hM remoteMessage is null");
      return;
    }

    if (isSupportedMessage(message)) {
      Intent intent = new Intent(message.toIntent());
      // The action and extras are set before handing off, so the async task processes this intent
      // like a pushed message.
      intent.setAction("com.google.android.c2dm.intent.RECEIVE");
      intent.putExtra("fr", "fcmis");
      new FcmAsyncTask(context.getApplicationContext())
          .execute(intent);
    } else {
      Logger.verbose("PIONM hM Ignoring message");
    }
  }

  /**
   * Creates the default notification channel and maps it to the specified
   * identifier.
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  public void createDefaultChannel() {
    if (context == null) {
      Logger.verbose("PIONM cNC Context unavailable");
      return;
    }
    // Calling this again for an existing channel id leaves the user's importance setting
    // unchanged.
    NotificationChannel channel = new NotificationChannel(
        "RSYS_Default_Channel", "default",
        NotificationManager.IMPORTANCE_HIGH);

    NotificationManager manager =
        (NotificationManager) context.getSystemService(
            Context.NOTIFICATION_SERVICE);
    if (manager != null) {
      manager.createNotificationChannel(channel);
    }
  }

  /**
   * Returns the channel related to the default identifier.
   *
   * @return The channel related to the default identifier.
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  public NotificationChannel getDefaultChannel() {
    if (context == null) {
      Logger.verbose("PIONM gNC Context unavailable");
      return null;
    }
    NotificationManager manager =
        (NotificationManager) context.getSystemService(
            Context.NOTIFICATION_SERVICE);
    if (manager != null) {
      return manager.getNotificationChannel(
          "RSYS_Default_Channel");
    } else {
      return null;
    }
  }

  /**
   * For internal use only.
   */
  RemoteNotificationHandler() {
  }
}
