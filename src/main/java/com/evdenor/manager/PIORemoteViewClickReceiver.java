package com.evdenor.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.Logger;

/**
 * Handles taps on a carousel notification: an image opens its deep link, the previous and next
 * buttons page the carousel.
 */
public class PIORemoteViewClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String source = intent.getStringExtra("click_src");
        Logger.verbose("PIORVCR oR click_src: " + source);
        RemoteNotificationHandler handler = RemoteNotificationHandler.INSTANCE;
        handler.init(context.getApplicationContext());
        if ("image".equals(source)) {
            handler.handleNotificationClick(context, intent);
        } else if ("nav".equals(source)) {
            int navId = intent.getIntExtra("nav_id", 0);
            handler.updateCarouselImage(context, intent.getIntExtra("notificationId", -1),
                    navId == R.id.carousel_next, navId == R.id.carousel_prev);
        }
    }
}
