/*
 * Does its work on a background thread. It reads a URI string from the intent, then takes one of
 * two paths. It can build an in-app message from the URI's query parameters and pass it to
 * InAppMessageLauncher on the main thread. Otherwise it starts a view Activity for the URI.
 * InAppMessageLauncher.showMessageView decides whether to open the app before showing the message.
 */
package com.evdenor.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.ad.model.AdCreative;
import app.ad.model.PlacementType;
import app.push.Logger;
import app.push.PushUtils;

/**
 * Runs the action URI stored for a tracked event: an in-app message URI shows the message, any
 * other URI is opened as a link.
 */
public class EvdeNorUrlHandlerService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String uriString = intent.getStringExtra("evdenor_uri");
        Logger.verbose("PIOUHS oHW " + intent.getStringExtra("evdenor_event_type") + ": " + uriString);
        // An absent or empty URI ends the work with nothing shown; the event type is only logged.
        if (TextUtils.isEmpty(uriString)) {
            return;
        }
        final Context context = getApplicationContext();
        Uri uri = Uri.parse(uriString);
        if (PushUtils.isInAppMessageUri(context, uri)) {
            final AdCreative message = new AdCreative();
            String type = PushUtils.getQueryParameter(uri, "type", context);
            // A missing type, or one the parser maps to null, falls back to INTERSTITIAL.
            PlacementType placement = TextUtils.isEmpty(type) ? null : PushUtils.parseDisplayType(type);
            message.type = placement != null ? placement : PlacementType.INTERSTITIAL;
            // The html parameter is carried in title, and a_2 passes title to its fragment as the
            // content argument.
            message.title = PushUtils.getQueryParameter(uri, "html", context);
            message.url = PushUtils.getQueryParameter(uri, "url", context);
            // The message views are started from the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new InAppMessageLauncher(context).showMessageView(message);
                }
            });
        } else {
            Intent view = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the start comes from a Service context, not an Activity.
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(view);
            } catch (ActivityNotFoundException e) {
                Logger.verbose("PIOUHS oHW " + e.getMessage());
            }
        }
    }
}
