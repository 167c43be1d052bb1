/*
 * Refreshes one card's balance in the background. startService queues an intent carrying the card
 * id. onHandleIntent sends a balance-check request, adding the last GPS location when it is
 * allowed. When the response carries supported details, it updates the card row, tags analytics
 * and broadcasts BALANCE_UPDATE with the card id. The location manager, API manager, analytics and
 * DB helper fields come from OrmLiteIntentService.
 */
package com.ixlenex.android.services;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.ixlenex.android.ajax.request.BalanceCheckRequest;
import com.ixlenex.android.ajax.response.BalanceCheckResponse;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.ormlite.support.OrmLiteIntentService;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.core.ImmutableMap;

import java.net.HttpURLConnection;

public class BalanceUpdateService extends OrmLiteIntentService {

    public BalanceUpdateService() {
        super("Balance Update Service");
    }

    private static final String CARD_ID = "cardId";

    public static void startService(Context context, String cardId) {
        Intent intent = new Intent(context, BalanceUpdateService.class);
        // Setting the package makes the intent explicit to this app's own package.
        intent.setPackage("com.ixlenex.android");
        intent.putExtra(CARD_ID, cardId);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {

        String cardId = intent.getStringExtra(CARD_ID);

        BalanceCheckRequest request = new BalanceCheckRequest();

        request.setCardId(cardId);

        // Coordinates are added only if fine location is granted and the GPS provider has a cached
        // fix; otherwise the request goes out without them.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location lastKnownLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (lastKnownLocation != null) {
                request.setLatitude(lastKnownLocation.getLatitude());
                request.setLongtitude(lastKnownLocation.getLongitude());
            }
        }

        BalanceCheckResponse update = mGyftApiManager.checkBalance(request);

        // A null response ends the work with no analytics, database change or broadcast.
        if (update == null) {
            return;
        }

        // A non-OK status is only tagged as a failure; processing continues, so the card is still
        // updated if supported details came back.
        if (update.getStatus() != GyftResponse.Status.OK) {
            mAnalyticsManager.tagEvent("balance update failed", mAuthenticationManager, cardId, mHelper, update, new ImmutableMap.Builder().put("type", "auto").build());
        }

        // Missing or unsupported details stop the work before the database update and the
        // broadcast.
        if (update.getDetails() == null || !update.getDetails().isSupported()) {
            return;
        }

        // HTTP_OK is passed as the status code no matter which status the response reported.
        mHelper.getCardDao().updateCardFromBalanceCheck(HttpURLConnection.HTTP_OK, update, cardId);

        mAnalyticsManager.tagEvent("updated balance", mAuthenticationManager, cardId, mHelper, new ImmutableMap.Builder().put("type", "auto").build());

        final Intent balanceUpdateIntent = new Intent("com.ixlenex.android.service.BALANCE_UPDATE");
        // Listeners read the card id under the CARD_ID enum constant's name.
        balanceUpdateIntent.putExtra(Constants.Notification.Properties.CARD_ID.name(), cardId);
        sendBroadcast(balanceUpdateIntent);

    }
}
