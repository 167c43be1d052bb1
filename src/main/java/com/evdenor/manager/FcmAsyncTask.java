/*
 * Handles push-related broadcast Intents off the main thread. These are registration results
 * (storing the token, or scheduling retries with a doubling backoff), unregistration, retry alarms
 * and received messages. A received message passes handlePushBroadcast's service check and
 * optional delivery confirmation, then broadcastIntent either dispatches event actions, updates
 * the badge, or sends an ordered broadcast inside the app's own package. orderedResultReceiver
 * reads the final result status and decides whether showNotification builds and posts a
 * notification. When the payload has an image URL, this task is the image loader's callback:
 * imageIntent holds the push until onBitmapReady supplies the bitmap.
 */
package com.evdenor.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.imageloader.ImageLoadTask;
import app.push.ActionPayload;
import app.push.BadgeManager;
import app.push.ButtonCategory;
import app.push.EngagementManager;
import app.push.ErrorUtils;
import app.push.Logger;
import app.push.PreferenceStore;
import app.push.PushConfig;
import push.PushManager;
import app.push.PushUtils;
import app.push.RuntimeMarker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AsyncTask that handles push broadcasts in the background and displays a notification
 * to the user.
 */
public class FcmAsyncTask extends AsyncTask<Intent, Void, Void> implements ImageLoadTask.BitmapCallback {

    /**
     * Extra names and the error value read from registration broadcasts in handlePushBroadcast.
     */
    public static final String registrationIdKey = "registration_id";
    public static final String errorKey = "error";
    public static final String unregisteredKey = "unregistered";
    public static final String serviceNotAvailableValue = "SERVICE_NOT_AVAILABLE";

    /**
     * Used by nearly every method; orderedResultReceiver.onReceive replaces it with the context
     * that delivered the ordered-broadcast result.
     */
    public Context context;
    /**
     * Set just before an image load starts and read back in onBitmapReady, because the loader's
     * callback receives only the bitmap.
     */
    public Intent imageIntent;

    public FcmAsyncTask(Context context) {
        this.context = context;
    }

    /**
     * Create PendingIntent Action for Interactive Buttons.
     *
     * @param context        Context Instance
     * @param category       Button Category Identifier
     * @param button         ActionPayload instance
     * @param notificationId Notification Identifier for the corresponding Button
     * @param eventAction    Event action of the push message
     * @return PendingIntent Instance for the Action ActionPayload
     */
    public final PendingIntent buildButtonPendingIntent(Context context, String category, ActionPayload button, int notificationId, String eventAction) {

        // The launcher activity gets everything needed to act on the tap: category, button id and
        // action, the owning notification id and the event action.
        Intent action = new Intent(context, EvdeNorActivityLauncher.class);

        Logger.verbose("PIOFCMAT cNA button: " + button.getId() + button.getAction());
        action.putExtra("orcl_category", category);
        action.putExtra("id", button.getId());
        action.putExtra("action", button.getAction());
        action.putExtra("notification_id", notificationId);
        action.putExtra(PushManager.EVENT_KEY, eventAction);
        // PendingIntent matching ignores extras, so using the button id as the action keeps each
        // button's intent distinct even when two buttons share a request code.
        action.setAction(button.getId());
        // Request code is a random 0–4999 multiplied by the notification id, e.g. 1234 × 7 = 8638;
        // with stacking the id is 0, so every request code is 0 and only the action tells buttons
        // apart. FLAG_ONE_SHOT lets each button fire once.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) (((int) (Math.random() * 5000)) * notificationId),
                action, PendingIntent.FLAG_ONE_SHOT |
                        PendingIntent.FLAG_IMMUTABLE);

        return pIntent;
    }

    /**
     * Method to start background task. It handles the push broadcast Intent received
     * from the push payload
     *
     * @param params - A set of Intent received from Push SDK
     * @return always null
     */
    @Override
    public Void doInBackground(Intent... params) {
        Logger.verbose("Starting FCMAsynctTask");
        // Only the first Intent is handled; null or empty params do nothing and the task returns
        // null.
        if (params != null && params.length > 0) {
            try {
                Intent intent = params[0];
                if (intent == null) {
                    Logger.verbose("PIOFCMAT dIB Unable to start PIOFCMAsyncTask");
                    return null;
                }

                intent.setClassName(this.context, FcmAsyncTask.class.getName());

                // Cancellation is checked once, before handling starts; a cancel after this point
                // does not interrupt handlePushBroadcast.
                if (!isCancelled()) {
                    handlePushBroadcast(intent);
                }
            } catch (Exception e) {
                // Any exception from handling is logged here and the task still completes with
                // null.
                Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("PIOFCMAT dIB Error while starting PIOFCMAsyncTask :: ")));
            }
        }

        return null;
    }

    /**
     * Each call consumes one id from the counter kept in PushConfig, e.g. stored count 4 becomes 5
     * and 5 is returned.
     */
    public final int nextNotificationId() {
        int id = PushConfig.INSTANCE.getNotificationCount() + 1;
        PushConfig.INSTANCE.setNotificationCount(id);
        return id;
    }

    /**
     * Builds and displays the notification for a received push message.
     *
     * @param intent -received from push sdk
     */
    public final void showNotification(Context context, Intent intent, Bitmap bitmap) {
        // onBitmapReady passes imageIntent here, so this guard also covers a bitmap arriving with
        // no stored intent.
        if (intent == null) {
            Logger.verbose("PIOFCMAT nU Received null intent");
            return;
        }

        PushConfig config = PushConfig.INSTANCE;
        // PushConfig must be initialized with the context before its stacking, icon and color
        // options are read below.
        config.init(this.context);

        NotificationCompat.Builder notificationBuilder;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.context);


        // The same channel id is set again in the builder chain; on Android O and later that
        // channel is created below if it does not exist yet.
        notificationBuilder = new NotificationCompat.Builder(this.context, "RSYS_Default_Channel");
        final String title = resolveTitle(intent);
        // Without an "alert" extra the message is the empty string, not null.
        String message = intent.hasExtra("alert") ? intent.getStringExtra("alert") : "";

        // With stacking every notification gets id 0, so each new one replaces the previous;
        // otherwise a fresh id from the counter keeps them side by side.
        int oldNotifId = config.isStackNotifications() ? 0 : nextNotificationId();

        Logger.verbose("PIOFCMAT nU message: " + message);

        // Tapping the notification opens the launcher with all push extras copied in, reusing an
        // existing instance at the top of the task.
        Intent activityIntent = new Intent(context, EvdeNorActivityLauncher.class);
        activityIntent.putExtra("evdeNorLaunchSource", "pushNotification");
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityIntent.putExtras(intent);

        // Stacked notifications share request code 0, so FLAG_UPDATE_CURRENT refreshes the shared
        // PendingIntent with the newest extras; unstacked ones each have their own code and fire
        // once.
        int contentFlags = config.isStackNotifications() ?
                PendingIntent.FLAG_UPDATE_CURRENT :
                PendingIntent.FLAG_ONE_SHOT;

        // Apps targeting Android 12 or later must declare PendingIntent mutability, so
        // immutability is added to both cases.
        contentFlags |= PendingIntent.FLAG_IMMUTABLE;

        PendingIntent contentIntent = PendingIntent.getActivity(context, oldNotifId,
                activityIntent, contentFlags);

        int badgeId = 0;
        if (intent.hasExtra("badge")) {
            // getIdentifier returns 0 when no drawable has the name from the payload. The app and
            // platform fallbacks below then apply, as when no "badge" extra is present.
            badgeId =
                    this.context.getResources().getIdentifier(
                            intent.getStringExtra("badge"), "drawable",
                            this.context.getPackageName());

        }
        // Precedence is payload drawable, then PushConfig's small icon, then the application icon,
        // then the platform default, so badgeId is non-zero once this block ends.
        if (badgeId == 0 && config.getSmallIconRes() != 0) {
            badgeId = config.getSmallIconRes();
        } else if (badgeId == 0) {
            ApplicationInfo info = this.context.getApplicationInfo();
            if (info != null) {
                badgeId = info.icon;

                if (badgeId == 0) {
                    badgeId = android.R.drawable.sym_def_app_icon;
                }
            } else {
                badgeId = android.R.drawable.sym_def_app_icon;
            }
        }

        Uri notificationSound = null;
        if (intent.hasExtra("sound")) {
            notificationSound = Uri.parse("android.resource://" +
                    this.context.getApplicationContext().getApplicationInfo().packageName +
                    "/raw/" + intent.getStringExtra("sound"));
        }

        // The expanded view shows the full message; a picture or carousel below replaces this
        // style.
        NotificationCompat.BigTextStyle bigTextStyle =
                new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(message);
        bigTextStyle.setBigContentTitle(title);

        // On Android O and later a notification posted to a missing channel is not shown, so the
        // default channel is created on demand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RemoteNotificationHandler.INSTANCE.init(this.context);
            if (RemoteNotificationHandler.INSTANCE.getDefaultChannel() == null) {
                RemoteNotificationHandler.INSTANCE.createDefaultChannel();
            }
        }


        Logger.verbose("PIOFCMAT nU building notification");
        // PRIORITY_MAX affects devices before Android O; from O on the channel importance applies.
        // Auto-cancel removes the notification when tapped.
        notificationBuilder.setContentText(message)
                .setSmallIcon(badgeId)
                .setContentTitle(title)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setStyle(bigTextStyle)
                .setChannelId("RSYS_Default_Channel");
        // With no sound in the payload, the default notification sound is used.
        if (notificationSound == null)
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        else
            notificationBuilder = notificationBuilder.setSound(notificationSound);

        if (config.getLargeIconRes() != 0) {

            Bitmap bmp = BitmapFactory.decodeResource(
                    this.context.getResources(), config.getLargeIconRes());

            notificationBuilder = notificationBuilder.setLargeIcon(bmp);
        }
        // A non-zero configured color both tints the notification and produces a recolored bitmap
        // of the small icon, which is applied after build.
        int color = config.getSmallIconColor();
        IconCompat tintedIcon = null;
        if (color != 0) {
            notificationBuilder.setColor(color);
            if (badgeId > 0) {
                Bitmap badgeIcon = BitmapFactory.decodeResource(this.context.getResources(), badgeId);
                Bitmap blackBitmap = RemoteNotificationHandler.INSTANCE.applyColorFilter(badgeIcon, color);
                IconCompat icon = IconCompat.createWithBitmap(blackBitmap);
                tintedIcon = icon;
            }
        }

        Logger.verbose("PIOFCMAT nU image: " + bitmap);
        // The bitmap comes from the image loader via onBitmapReady; if resizing yields null the
        // big-text style stays.
        if (bitmap != null) {
            Bitmap bigPicture = resizeBitmap(bitmap);
            if (bigPicture != null) {
                final NotificationCompat.BigPictureStyle bigPictureStyle =
                        new NotificationCompat.BigPictureStyle();
                bigPictureStyle.setSummaryText(message);
                bigPictureStyle.bigPicture(bigPicture);
                notificationBuilder.setStyle(bigPictureStyle);
            }
        }

        // handle extras, i.e. buttons and custom data

        if (intent.hasExtra("orcl_category") && intent.hasExtra("orcl_btns")) {
            Logger.verbose("PIOGTS nU Interactive notification");

            String category = intent.getStringExtra("orcl_category");
            if (!TextUtils.isEmpty(category)) {

                String btns = intent.getStringExtra("orcl_btns");
                // parseCategory returns null on malformed button JSON; findPredefinedCategory then
                // returns null too, and the stored fallback below is skipped because
                // receivedCategory is null.
                final ButtonCategory receivedCategory = parseCategory(category, btns);
                final List<ButtonCategory> predefinedCategories = loadPredefinedCategories();

                // A match comes back with actions copied from the payload onto the asset-defined
                // buttons, whose labels come from string resources.
                ButtonCategory buttonCategory = findPredefinedCategory(receivedCategory,
                        predefinedCategories);

                if (buttonCategory != null) {
                    Logger.verbose("Building actions");
                    for (ActionPayload button : buttonCategory.getButtons()) {
                        Logger.verbose("PIOFCMAT nU button: " + button.getId());
                        // Each button carries this notification's id so the launched activity
                        // knows which notification it belongs to.
                        PendingIntent buttonIntent = buildButtonPendingIntent(context, category, button, oldNotifId, intent.getStringExtra(PushManager.EVENT_KEY));
                        NotificationCompat.Action action;

                        // Icon 0 adds the action without an icon.
                        action = new NotificationCompat.Action(0, button.getLabel(), buttonIntent);
                        notificationBuilder.addAction(action);

                    }
                } else if (receivedCategory != null) {

                    PreferenceStore preferenceStore = new PreferenceStore(context);
                    // Categories not defined in assets fall back to a definition saved under
                    // "evdenor_notification_category_" plus the category id.
                    if (preferenceStore.hasKey("evdenor_notification_category_" + category)) {
                        ButtonCategory storedCategory = ButtonCategory.fromJson(
                                preferenceStore.getString("evdenor_notification_category_" + category));
                        if (storedCategory != null) {
                            // For each stored button whose id matches a payload button
                            // case-insensitively, a stored action "BG" is cleared to null and any
                            // other stored action takes the payload's action. Example: stored {id
                            // "yes", action "BG"} with payload {id "YES", action "open"} ends with
                            // a null action. The change is not saved back to preferences.
                            for (ActionPayload actionPayload : storedCategory.getButtons()) {
                                for (ActionPayload buttonAction : receivedCategory.getButtons()) {
                                    if (!TextUtils.isEmpty(actionPayload.getId()) && actionPayload.getId().equalsIgnoreCase(buttonAction.getId())) {
                                        Logger.verbose("Action :: " + buttonAction.getAction());
                                        if (!TextUtils.isEmpty(actionPayload.getAction()) && actionPayload.getAction().equalsIgnoreCase("BG")) {
                                            actionPayload.setAction(null);
                                        } else {
                                            actionPayload.setAction(buttonAction.getAction());
                                        }
                                    }
                                }
                            }
                            // Every stored button becomes an action, including ones the payload
                            // did not mention, which keep their stored action.
                            for (ActionPayload actionPayload : storedCategory.getButtons()) {
                                PendingIntent buttonIntent = buildButtonPendingIntent(context, category, actionPayload, oldNotifId, intent.getStringExtra(PushManager.EVENT_KEY));
                                NotificationCompat.Action action;

                                action = new NotificationCompat.Action(0, actionPayload.getLabel(), buttonIntent);
                                notificationBuilder.addAction(action);
                            }
                        }
                    } else {
                        Logger.verbose("PIOFCMAT nU unknown custom notification category: " + category);
                    }
                }
            }
        }
        if (intent.hasExtra("rsys_acar")) {
            RemoteNotificationHandler.INSTANCE.init(this.context);
            // A null view means no carousel could be built, and the notification keeps its earlier
            // style.
            RemoteViews rv = RemoteNotificationHandler.INSTANCE.buildCarouselNotification(intent, oldNotifId, notificationBuilder);
            if (rv != null) {
                // A BigPictureStyle is set and the custom view replaces the expanded layout; icon,
                // title and message are filled in the carousel's own fields.
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle())
                        .setCustomBigContentView(rv);

                rv.setImageViewResource(R.id.carousel_icon, badgeId);
                rv.setTextViewText(R.id.carousel_title, title);
                rv.setTextViewText(R.id.carousel_message, message);

                PreferenceStore preferenceStore = new PreferenceStore(this.context);

                // Only one carousel is kept on screen: the previous one (id -1 when none is saved)
                // is cancelled and this id stored. Any saved carousel position is cleared for the
                // new one.
                notificationManager.cancel(preferenceStore.getIntOrDefault("last_carousel_notifid", -1));
                preferenceStore.saveInt("last_carousel_notifid", oldNotifId);
                preferenceStore.remove("carousel_position");
            }
        }


        Logger.verbose("PIOFCMAT nU Displaying notification");
        Notification notification = notificationBuilder.build();
        // NotificationCompat takes only resource ids as small icons, so the tinted bitmap is set on
        // the platform builder.
        if (tintedIcon != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // recoverBuilder rebuilds a platform builder from the finished notification, so every
            // setting made above carries over before the icon is swapped.
            notification = Notification.Builder.recoverBuilder(this.context, notification).setSmallIcon(tintedIcon.toIcon()).build();
        }
        // Any throwable while posting is logged and not rethrown.
        try {
            notificationManager.notify(oldNotifId, notification);
        } catch (Throwable e) {
            Logger.verbose("PIOFCMAT nU " + e.getMessage());
        }
    }

    /**
     * Falls back from the payload title to the app label resource, then the non-localized label,
     * then the alert. An alert of 45 characters gives its first 30 plus "..." (33 characters);
     * exactly 30 also gets the dots. Returns null when all are empty.
     */
    public final String resolveTitle(@NonNull Intent intent) {
        String title = null;
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }

        if (TextUtils.isEmpty(title)) {
            int appInfoResourceId = this.context.getApplicationInfo().labelRes;
            if (appInfoResourceId > 0) {
                title = this.context.getString(appInfoResourceId);
            } else {
                CharSequence nonLocalizedLabel = this.context.getApplicationInfo().nonLocalizedLabel;
                if (!TextUtils.isEmpty(nonLocalizedLabel)) {
                    title = nonLocalizedLabel.toString();
                }
            }
        }

        if (TextUtils.isEmpty(title)) {
            if (intent.hasExtra("alert")) {
                String alert = intent.getStringExtra("alert");
                if (!TextUtils.isEmpty(alert))
                    title = alert.length() >= 30 ? alert.substring(0, 30) + "..." : alert;

            }
        }

        return title;
    }

    /**
     * Fits the image to the screen: wide images are scaled, the others are padded.
     */
    public final Bitmap resizeBitmap(Bitmap bitmap) {
        // Heights are in dp converted to pixels: 192 dp at 480 dpi is 192 × 480 / 160 = 576 px.
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int densityDpi = displayMetrics.densityDpi;
        int targetHeight = densityDpi * 192 / 160;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            // Landscape images are scaled to 384 dp wide (1152 px at 480 dpi), capped at the
            // screen width, e.g. 1080 px, and to the target height.
            if (width > bitmap.getHeight()) {
                int targetWidth = densityDpi * 384 / 160;
                bitmap = scaleBitmap(bitmap, targetWidth <= screenWidth ? targetWidth : screenWidth, targetHeight);
            } else {
                // Other images keep their size and get transparent side padding. At 480 dpi, width
                // 500 gives |500 − 144| = 356 extra pixels, drawn at x = 178, so the image sits
                // centered with 178 px on each side.
                int padding = Math.abs(width - targetHeight / 4);
                bitmap = padBitmap(bitmap, padding, 0, padding / 2, 0);
            }
        }
        return bitmap;
    }

    public final Bitmap scaleBitmap(Bitmap originalImage, int width, int height) {

        Bitmap background = null;

        if (originalImage != null) {

            int originalWidth = originalImage.getWidth();
            int originalHeight = originalImage.getHeight();

            // Portrait images keep their aspect ratio: 600×1200 to height 576 gives scale 2.083
            // and width 288. Every other shape is stretched to exactly width × height. Null input
            // returns null.
            if (originalWidth <= originalHeight && originalHeight > originalWidth) {
                float scale = (float) originalHeight / (float) height;
                originalWidth = Math.round(originalWidth / scale);

                background = Bitmap.createScaledBitmap(originalImage, originalWidth, height, true);
            } else {
                background = Bitmap.createScaledBitmap(originalImage, width, height, true);
            }

        }

        return background;
    }

    public final Bitmap padBitmap(Bitmap bitmap, int targetWidth, int targetHeight, int left, int top) {
        Bitmap result = null;


        if (bitmap != null) {
            // The new bitmap is larger by targetWidth and targetHeight pixels, the original is
            // drawn at (left, top), and the rest stays transparent. Null input returns null.
            result = Bitmap.createBitmap(bitmap.getWidth() + targetWidth,
                    bitmap.getHeight() + targetHeight,
                    bitmap.getConfig());

            Canvas canvas = new Canvas(result);
            canvas.drawColor(android.graphics.Color.TRANSPARENT);
            canvas.drawBitmap(bitmap, left, top, null);
        }
        return result;
    }

    public final List<ButtonCategory> loadPredefinedCategories() {

        List<ButtonCategory> finalList = new ArrayList<ButtonCategory>();

        Logger.verbose("PIOFCMAT In jsonParsing");

        // A missing asset throws IOException, which is caught below, so the method returns an
        // empty list.
        try (InputStream is = this.context.getAssets().open("PIONotificationCategories.json");
             InputStreamReader inputStreamReader = new InputStreamReader(is);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {

            String line;
            String response = "";
            while ((line = bufferedReader.readLine()) != null) {
                // The whole file is read into one string before JSON parsing; lines are rejoined
                // with newlines.
                response += line + "\n";
            }

            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObj = new JSONObject(response);

                // Expected shape: a top-level object whose category array holds objects with
                // "categoryId" and a button array of objects with "id".
                JSONArray buttonCategoryArray = jsonObj.getJSONArray("PIOInteractiveNotificationButtonCategory");
                ButtonCategory buttonCategory;

                for (int i = 0; i < buttonCategoryArray.length(); i++) {
                    // Get current json object

                    buttonCategory = new ButtonCategory();
                    buttonCategory.category = PushUtils.optStringOrDefault(buttonCategoryArray.getJSONObject(i), "categoryId", null);

                    JSONArray actionButtons = buttonCategoryArray.getJSONObject(i).optJSONArray("PIOInteractiveNotificationButton");
                    String buttonID;

                    if (actionButtons != null) {

                        // Required variables to initialize from json
                        ActionPayload actionPayload;

                        for (int j = 0; j < actionButtons.length(); j++) {

                            buttonID = PushUtils.optStringOrDefault(actionButtons.getJSONObject(j), "id", null);

                            Logger.verbose("PIOFCMAT buttonId: " + buttonID);

                            // Button labels come from string resources named "pio_" plus the id,
                            // e.g. id "accept" needs a string named pio_accept. Buttons without
                            // one are skipped.
                            int strResId = this.context.getResources().getIdentifier("pio_" + buttonID, "string", this.context.getPackageName());
                            Logger.verbose("PIOFCMAT buttonLabelResId: " + strResId);
                            if (strResId == 0) {
                                Logger.verbose("PIOFCMAT no label for button: " + buttonID);
                                continue;
                            }


                            String buttonLabel = this.context.getResources().getString(strResId);

                            Logger.verbose("PIOFCMAT label: " + buttonLabel);

                            actionPayload = new ActionPayload();
                            actionPayload.id = buttonID;
                            actionPayload.label = buttonLabel;

                            buttonCategory.addButton(actionPayload);
                        }
                        Logger.verbose("PIOFCMAT json parser categoryId");
                        // A category is added whenever it has a button array, even if every button
                        // was skipped. Action fields stay unset here until findPredefinedCategory
                        // copies them from the payload.
                        finalList.add(buttonCategory);
                    }
                }
            }

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A JSON error partway through still returns the categories parsed before it.
        return finalList;
    }

    public final void broadcastIntent(Intent intent) {

        if (intent.hasExtra("action_key")) {
            String aStr = intent.getStringExtra("action_key");
            Logger.verbose("PIOFCMAT hM aStr: " + aStr);
            // A payload whose action_key is "action_one", case-insensitive, stops here with no
            // broadcast or notification.
            if (!TextUtils.isEmpty(aStr) && "action_one".equalsIgnoreCase(aStr)) {
                return;
            }
        }


        // Event-action pushes go to the dispatcher, with EventTimingManager registered as a
        // listener only once, and never reach the ordered broadcast.
        if (intent.hasExtra("p_event_action")) {
            Logger.verbose("PIOFCMAT hM intent hasExtra - EvdeNorConstants.PUSH_KEY_EVENT_ACTION)");
            PushMessageDispatcher dispatcher = PushMessageDispatcher.INSTANCE;
            EventTimingManager eventManager = EventTimingManager.getInstance(context);
            if (!dispatcher.hasListener(eventManager))
                dispatcher.addListener(eventManager);
            dispatcher.dispatchPushMessage(context, intent);
            return;
        }

        // The badge count must parse as an int; an invalid value ends handling. A badge-only push
        // without the event key also ends here, while one with it goes on to the broadcast.
        if (intent.hasExtra("mc_badge")) {

            String badgeCountStr = intent.getStringExtra("mc_badge");
            Logger.verbose("PIOFCMAT hM Badge Count ::" + badgeCountStr);
            if (!TextUtils.isEmpty(badgeCountStr)) {

                try {
                    int badgeCount = Integer.parseInt(badgeCountStr);
                    BadgeManager.getInstance(context).updateBadge(badgeCount, false);
                } catch (Exception exception) {
                    Logger.debug("PIOFCMAT badgeCount is invalid");
                    return;
                }

            }
            if (!intent.hasExtra(PushManager.EVENT_KEY))
                return;
        }

        // Sends an ordered broadcast "<package>.PUSHIOPUSH" limited to this package and to
        // receivers holding "<package>.permission.EVDENOR_MESSAGE"; orderedResultReceiver runs
        // after all of them with the final result.
        String packageName = this.context.getPackageName();
        String intentName = packageName + ".PUSHIOPUSH";
        Intent broadcastIntent = new Intent(intentName);
        broadcastIntent.putExtras(intent);
        broadcastIntent.setPackage(packageName);

        String permission = packageName + ".permission.EVDENOR_MESSAGE";

        this.context.sendOrderedBroadcast(broadcastIntent, permission, orderedResultReceiver, null, 0, null, null);

    }

    /**
     * Receivers in the ordered broadcast can set PushManager.PUSH_STATUS_KEY in the result extras
     * to decide what happens to the push; when none sets it, LEVEL_INFO applies.
     */
    public BroadcastReceiver orderedResultReceiver = new BroadcastReceiver() {

        @RuntimeMarker
        @Override
        public void onReceive(final Context context, final Intent intent2) {
            FcmAsyncTask.this.context = context;

            // Passing true creates an empty bundle when no receiver set extras, so the default
            // level is read instead of failing.
            Bundle bundle = this.getResultExtras(true);
            int statusLevel = bundle.getInt(PushManager.PUSH_STATUS_KEY, PushManager.LEVEL_INFO);
            // ERROR drops the push, WARN hands it to engagement handling only, and INFO shows a
            // notification when the alert is non-empty; any other level does nothing.
            if (statusLevel == PushManager.LEVEL_ERROR) {
                return;
            }

            if (statusLevel == PushManager.LEVEL_WARN) {
                EngagementManager.getInstance(FcmAsyncTask.this.context).handleEngagementIntent(intent2);
                Logger.verbose("PIOFCMAT Not reporting Active Launch");
                return;
            }

            if (statusLevel == PushManager.LEVEL_INFO) {
                ActivityLifecycleTracker.AppState status = ActivityLifecycleTracker.INSTANCE.getAppState();
                Logger.verbose("PIOFCMAT App Status: " + status);
                // The open state is only logged; the notification is still shown.
                if (status == ActivityLifecycleTracker.AppState.OPEN) {
                    Logger.verbose("PIOFCMAT Not reporting Active Launch");
                }
                if (intent2.hasExtra("alert") &&
                        !TextUtils.isEmpty(intent2.getStringExtra("alert"))) {
                    // Carousel pushes and pushes without an image are shown directly; otherwise the image is loaded first
                    if ((intent2.hasExtra("rsys_acar") &&
                            !TextUtils.isEmpty(intent2.getStringExtra("rsys_acar"))) ||
                            !intent2.hasExtra("p_img") ||
                            TextUtils.isEmpty(intent2.getStringExtra("p_img"))) {
                        // onReceive runs on the main thread here because no scheduler handler was
                        // given, so notification building with its bitmap decoding moves to a new
                        // thread.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                showNotification(context, intent2, null);
                            }
                        }).start();
                    } else {
                        // The intent must be stored before the load starts, because onBitmapReady
                        // reads it back.
                        FcmAsyncTask.this.imageIntent = intent2;
                        String imageUrl = intent2.getStringExtra("p_img");
                        Logger.verbose("PIOFCMAT Image: " + imageUrl);
                        ImageLoadTask imageLoadTask = new ImageLoadTask();
                        imageLoadTask.listener = FcmAsyncTask.this;
                        imageLoadTask.execute(imageUrl);
                    }

                }
            }
        }
    };

    public final void handlePushBroadcast(Intent intent) {
        Logger.verbose("PIOFCMAT oHW Push Broadcast");
        try {
            if (intent != null) {
                PushUtils.logIntent(intent);

                String action = intent.getAction();
                Logger.verbose("PIOFCMAT oHW Push Broadcast Action: " + action);

                // Registration results from either push service are handled here, and handling
                // always ends at the return below.
                if (action.equals("com.google.android.c2dm.intent.REGISTRATION") ||
                        action.equals("com.amazon.device.messaging.intent.REGISTRATION")) {
                    // Extract and store the device registration id to shared preferences
                    final PreferenceStore preferenceStore = new PreferenceStore(context);
                    if (intent.hasExtra(errorKey)) {
                        if (intent.getStringExtra(errorKey).equals(serviceNotAvailableValue)) {
                            // Retry wait doubles per SERVICE_NOT_AVAILABLE: stored 0 means 1000 ms
                            // now and 2000 saved, then 4000, 8000 and so on. The cap is 4 × 60 ×
                            // 60 × 1000 = 14,400,000 ms.
                            long wait = preferenceStore.getLong("retry_backoff_time");
                            wait = wait == 0 ? 1000 : wait;

                            long when = SystemClock.elapsedRealtime() + wait;
                            Intent gcmIntent = new Intent("com.evdenor.manager.push.intent.RETRY");
                            // The same request code and intent give the same PendingIntent, so a
                            // new alarm replaces any pending retry alarm. ELAPSED_REALTIME does
                            // not wake the device.
                            PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, gcmIntent, PendingIntent.FLAG_IMMUTABLE);

                            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            alarm.set(AlarmManager.ELAPSED_REALTIME, when, pIntent);
                            Logger.verbose("PIOFCMAT oHW Push source registration error. Not available. Retrying in " + wait + " MS");

                            // every time there's a failure, double the wait time, capped at four hours
                            long newBackOffTime = wait * 2;

                            final long stayForNoMoreThan = 4 * 60 * 60 * 1000;
                            newBackOffTime = newBackOffTime > stayForNoMoreThan ? stayForNoMoreThan : newBackOffTime;
                            preferenceStore.saveLong("retry_backoff_time", newBackOffTime);
                        } else {
                            // Received GCM/ ADM registration error
                            Logger.verbose("PIOFCMAT oHW Push source registration error. Code="
                                    + intent.getStringExtra(errorKey));
                        }
                    } else if (intent.hasExtra(unregisteredKey)) {
                        // For GCM an unregistration is only logged; for other services a true flag
                        // clears the project id and syncs with the server.
                        String notificationService = ConfigManager.INSTANCE.getNotificationService();
                        if (!TextUtils.isEmpty(notificationService)) {
                            if (notificationService.equalsIgnoreCase("GCM")) {
                                String unregistered = intent.getStringExtra(unregisteredKey);
                                Logger.warn("PIOFCMAT oHW unregistered: " + unregistered);
                            } else {
                                try {
                                    if (intent.getBooleanExtra(unregisteredKey, false)) {
                                        Logger.verbose("PIOFCMAT oHI Unregistered from ADM.");

                                        ConfigManager.INSTANCE.setProjectId(null);

                                        PushManager.getInstance(context).syncWithServer();
                                    }
                                } catch (ClassCastException cce) {
                                    cce.printStackTrace();
                                }
                            }
                        }
                    } else if (!action.equals("com.google.android.c2dm.intent.REGISTRATION") &&
                            intent.hasExtra(registrationIdKey)) {
                        String registrationId = intent.getStringExtra(registrationIdKey);

                        Logger.verbose("PIOFCMAT oHW Push registration received. id: " + registrationId);

                        preferenceStore.saveString("registration_key", registrationId);
                        preferenceStore.saveLong("retry_backoff_time", 0);
                        preferenceStore.saveInt(
                                "last_version", context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0).versionCode);

                        final PushManager evdeNorManager = PushManager.getInstance(context);
                        evdeNorManager.syncWithServer();
                        Logger.verbose("PIOFCMAT oHW Device Token: " + registrationId);
                    }
                    return;
                }

                // Only payloads carrying the "fr" extra are processed; others are dropped.
                if ((intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE") ||
                        intent.getAction().equals("com.amazon.device.messaging.intent.RECEIVE"))) {
                    Logger.verbose("PIOFCMAT oHW Push received!");
                    if (!intent.hasExtra("fr")) {
                        Logger.verbose("PIOFCMAT oHW Ignoring duplicate GCM push since app is using FCM");
                        return;
                    }

                    Logger.debug("[PIOEngagement] Received push with payload: " + dumpExtras(intent));

                    // The push is handled only when the stored notification service is GCM, in
                    // which case engagement handling runs first; any other or empty value ignores
                    // it.
                    String registeredNotificationService = new PreferenceStore(context.getApplicationContext()).getString("notification_service");
                    if (!TextUtils.isEmpty(registeredNotificationService)) {
                        if (registeredNotificationService.equalsIgnoreCase("GCM")) {
                            EngagementManager.getInstance(context).handleEngagementIntent(intent);
                        } else {
                            Logger.warn("PIOFCMAT oHW Push service registered is different from this message sender. Received message will be ignored");
                            return;
                        }
                    } else {
                        Logger.warn("PIOFCMAT oHW No push service registered. Received message will be ignored");
                        return;
                    }

                    // Delivery confirmation is sent before the broadcast, so it does not depend on
                    // whether a notification is shown.
                    storeApiVersionFromIntent(intent);
                    broadcastIntent(intent);
                } else if (action.equals("com.evdenor.manager.push.intent.RETRY")) {
                    Logger.verbose("PIOFCMAT oHI Retry received.");
                    PreferenceStore preferenceStore = new PreferenceStore(context);
                    Intent registrationIntent;
                    // GCM retries carry the stored project id as sender; otherwise the Amazon
                    // register intent is resolved, and null means the device has no such service.
                    if ("GCM".equalsIgnoreCase(preferenceStore.getString("notification_service"))) {
                        registrationIntent = new Intent(context, PIOGCMRegistrationIntentService.class);
                        registrationIntent.putExtra("sender", preferenceStore.getString("project_id"));
                    } else {
                        Intent registerIntent = new Intent("com.amazon.device.messaging.intent.REGISTER");
                        registrationIntent = PushUtils.resolvePushService(context, registerIntent);
                    }
                    if (registrationIntent != null) {
                        registrationIntent.putExtra("app",
                                PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                        // Both paths enqueue work to PIOGCMRegistrationIntentService under job id
                        // 5000 with an "app" PendingIntent attached.
                        JobIntentService.enqueueWork(context, PIOGCMRegistrationIntentService.class, 5000,
                                registrationIntent);
                        return;
                    }
                    Logger.warn("PIOFCMAT oHW Device supports no known notification services.");
                }

            } else {
                Logger.verbose("PIOFCMAT oHW Null Intent found. Skipping the GCM Registration.");
            }

        } catch (PackageManager.NameNotFoundException nnfe) {
            Logger.verbose("PIOFCMAT oHW " + nnfe.getMessage());
        } catch (Exception e) {
            // Other exceptions go to CrashLogger with the current thread instead of failing the
            // task.
            CrashLogger.getInstance(context).logException(e, Thread.currentThread());
        }
    }

    /**
     * Empty button JSON returns a category with no buttons and no category id. Malformed JSON, or
     * any element that fromJson turns into null, returns null for the whole set. Non-object
     * elements such as a bare number are skipped.
     */
    public ButtonCategory parseCategory(String category, String buttons) {

        ButtonCategory buttonCategory = new ButtonCategory();

        if (!TextUtils.isEmpty(buttons)) {

            PushUtils.logLongMessage(buttons);
            JSONArray buttonsArray;
            ActionPayload actionPayload;
            try {
                buttonsArray = new JSONArray(buttons);
                for (int i = 0; i < buttonsArray.length(); i++) {
                    JSONObject buttonJson = buttonsArray.optJSONObject(i);
                    if (buttonJson != null) {
                        actionPayload = ActionPayload.fromJson(buttonJson.toString());
                        if (actionPayload == null) {
                            Logger.verbose("PIOFCMAT pINJFP button is null at " + i);
                            return null;
                        }
                        buttonCategory.addButton(actionPayload);
                    }
                }
                buttonCategory.category = category;
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                return null;
            }
        }
        return buttonCategory;
    }


    /**
     * Builds a debug string with one "[key = value]" entry per extra, each on its own line; a null
     * intent or no extras gives an empty string.
     */
    public final String dumpExtras(Intent intent) {
        StringBuilder stringBuilder = new StringBuilder();
        if (intent == null)
            return stringBuilder.toString();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                stringBuilder.append("\n");
                stringBuilder.append("[" + key + " = " + bundle.get(key) + "]");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The first predefined category whose id matches case-insensitively is returned after each of
     * its buttons takes the action of the payload button with the same id. Payload buttons with no
     * predefined counterpart are dropped. Null or empty inputs return null. showNotification loads
     * a fresh list for each push, so these changes do not carry over.
     */
    public final ButtonCategory findPredefinedCategory(ButtonCategory currentCategory, List<ButtonCategory> predefinedCategories) {


        Logger.verbose("In ifPredefinedCategory");
        if (currentCategory != null && predefinedCategories != null && predefinedCategories.size() != 0) {

            String categoryId = currentCategory.getCategory();
            List<ActionPayload> currentButtons = currentCategory.getButtons();

            if (!TextUtils.isEmpty(categoryId)) {

                for (ButtonCategory buttonCategory : predefinedCategories) {

                    if (categoryId.equalsIgnoreCase(buttonCategory.getCategory())) {
                        Logger.verbose("Button comparison");
                        for (ActionPayload buttonInBrandConfig : buttonCategory.getButtons()) {
                            for (ActionPayload currentButton : currentButtons) {

                                if (!TextUtils.isEmpty(buttonInBrandConfig.getId()) && buttonInBrandConfig.getId().equalsIgnoreCase(currentButton.getId())) {
                                    Logger.verbose("Action :: " + currentButton.getAction());
                                    buttonInBrandConfig.setAction(currentButton.getAction());
                                }
                            }
                        }

                        Logger.verbose("Ispredefined category");
                        return buttonCategory;
                    }

                }
            }
        }
        Logger.verbose("Not a predefined category");

        return null;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    /**
     * Sends the delivery confirmation when the push message asks for it.
     *
     * @param intent entire payload for push message
     */
    public final void storeApiVersionFromIntent(Intent intent) {
        // Time is whole Unix seconds taken at entry, e.g. 12,345 ms becomes 12.
        long seconds = System.currentTimeMillis() / 1000;

        if (intent.hasExtra("pcd")) {
            String str = intent.getStringExtra("pcd");
            // Confirmation is sent only when "pcd" is "y", case-insensitive, and an API version is
            // present; the handler is initialized first if needed.
            if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase("y")) {

                String apiVersion = intent.getStringExtra("pcd_api_ver");

                if (!TextUtils.isEmpty(apiVersion)) {
                    if (!RemoteNotificationHandler.INSTANCE.isInitialized()) {
                        RemoteNotificationHandler.INSTANCE.init(context);
                    }
                    RemoteNotificationHandler.INSTANCE.sendConfirmDelivery(apiVersion, seconds);
                }

            }
        }
    }

    /**
     * ImageLoadTask calls this when the load ends; the stored imageIntent supplies the payload,
     * and a null bitmap leaves the text-only style.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        showNotification(context, imageIntent, bitmap);
    }
}
