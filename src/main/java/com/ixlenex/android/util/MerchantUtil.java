package com.ixlenex.android.util;

import android.app.Activity;
import android.os.Build;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.melnykov.fab.FloatingActionButton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;

/**
 * Merchant-specific behaviour and colours of the card screens.
 */
public class MerchantUtil {

    private static final Log mLog = Log.getLogger(MerchantUtil.class);

    private MerchantUtil() { }

    /**
     * Opens the merchant's online redemption page for the card: the merchant's Android redemption
     * template, filled with the card's barcode and then its PIN (URL-encoded), in the in-app web
     * view.
     */
    public static void goToRedemptionUrl(GyftFragment fragment, Card card) {
        try {
            Merchant merchant = fragment.getHelper().getMerchantDao().queryForId(card.getMerchantId());
            if (merchant == null || merchant.getAndroidOnlineRedemptionTemplate() == null) {
                return;
            }
            Card plain = CardUtil.decryptSensitiveCardData(fragment.getGyftActivity(), card);
            String url = String.format(merchant.getAndroidOnlineRedemptionTemplate(),
                    encode(plain.getBarcode()), encode(plain.getPin()));
            FragmentUtil.startMerchantWebview(fragment.getGyftActivity().getSupportFragmentManager(),
                    merchant.getName(), url);
        } catch (SQLException e) {
            mLog.error("could not load the merchant", e);
        }
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The toolbar takes the merchant's colour (the app's colour without one), and so does the
     * status bar.
     */
    public static void setToolbarColorForMerchant(Activity activity, Toolbar toolbar, Merchant merchant) {
        int defaultColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        int color = merchant == null ? defaultColor : merchant.getToolbarColor(defaultColor);
        toolbar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ViewUtil.darken(color, 0.2f));
        }
    }

    /**
     * The button takes the merchant's colour (the app's accent without one), a darker shade when
     * pressed.
     */
    public static void setFabColorForMerchant(Activity activity, FloatingActionButton fab, Merchant merchant) {
        int defaultColor = ContextCompat.getColor(activity, R.color.colorAccent);
        int color = merchant == null ? defaultColor : merchant.getToolbarColor(defaultColor);
        fab.setColorNormal(color);
        fab.setColorPressed(ViewUtil.darken(color, 0.2f));
        fab.setColorRipple(ViewUtil.darken(color, 0.4f));
    }
}
