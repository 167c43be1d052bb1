/*
 * Builds the indeterminate progress dialog shown while a card purchase runs. Its title is
 * loadingMessage when one is given, and otherwise a buying-and-sending or a buying text chosen by
 * sending.
 */
package com.ixlenex.android.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;

public class DialogUtils {

    public static MaterialDialog createBuyingProgressDialog(Context context, boolean sending, @Nullable String loadingMessage) {
        MaterialDialog.Builder builder = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(context), Theme.LIGHT, R.string.please_wait, false).progress(true, 0);
        if (loadingMessage != null) {
            builder.title(loadingMessage);
        } else if (sending) {
            builder.title(context.getString(R.string.buying_and_sending_card));
        } else {
            builder.title(context.getString(R.string.buying_card));
        }

        // The dialog is only built here, not shown; the caller shows and dismisses it.
        return builder.build();
    }


}
