/*
 * Reports whether the device has an active network by asking ConnectivityManager for the
 * capabilities of the active network. When there is none, it can show a dialog that offers to open
 * system settings. The two shorter overloads use the default network message, and the one-argument
 * form always shows the dialog.
 */
package com.ixlenex.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.ixlenex.android.R;

public class ConnectivityUtil {

    public static boolean hasConnectivity(Context context, boolean showDialogIfNoConnectivity) {
        return hasConnectivity(context, R.string.dialog_message_network_connection , showDialogIfNoConnectivity);
    }

    public static boolean hasConnectivity(Context context) {
        return hasConnectivity(context, R.string.dialog_message_network_connection , true);
    }
  public static boolean hasConnectivity(Context context, int resource, boolean showDialogIfNoConnectivity) {
      ConnectivityManager connectivityManager =  (ConnectivityManager) context
              .getSystemService(Context.CONNECTIVITY_SERVICE);

      // Any active network with capabilities counts as connected; internet access and validation
      // are not checked.
      NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
      if ( nc == null) {
          // The dialog is only shown. The method returns false right away and does not wait for
          // the user's choice.
          if (showDialogIfNoConnectivity) {
              new AlertDialog.Builder(context)
                      .setTitle(R.string.dialog_title_network_connection)
                      .setMessage(resource)
                      .setPositiveButton(context.getText(R.string.goToSettings), new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialogInterface, int i) {
                              // Opens the general settings screen through the given context, not a
                              // network-specific page.
                              context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                          }
                      })
                      .setNegativeButton(context.getText(R.string.dialog_button_not_now), new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int whichButton) {
                              // nothing to do
                          }
                      })
                      .show();
          }

          return false;
      }
    return true;
  }

    private ConnectivityUtil() {}
}
