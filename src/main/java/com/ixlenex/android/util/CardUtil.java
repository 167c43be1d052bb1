/*
 * Static helpers for stored cards. They confirm and archive a card through the database helper,
 * build the string a scanner reads from merchant field positions, and encrypt or decrypt a card's
 * sensitive fields with CryptoManager. They also format barcodes, dollar amounts and points, build
 * barcode image URLs on the configured API base, apply a merchant field's input rules to an edit
 * text, and open terms pages. The only state is the static logger and format patterns, so calls
 * can come in any order.
 */
package com.ixlenex.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.orm.MerchantCardField;
import com.ixlenex.android.orm.dao.MerchantCardFieldDao;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.text.filter.AlphaNumericFilter;
import com.ixlenex.android.text.filter.DigitsOnlyFilter;
import com.ixlenex.android.util.core.Joiner;
import com.ixlenex.android.util.core.Strings;
import com.ixlenex.android.widget.AdvancedFormEditText;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CardUtil {

    private static final Log mLog = Log.getLogger(CardUtil.class);

    /**
     * Groups thousands and keeps two decimals, so 1234.5 formats as "1,234.50" before
     * getMoneyFormatted removes any ".00".
     */
    private static final String baseCurrencyFormat = "###,##0.00";
    /**
     * The quoted '$' is a literal prefix, so 1234.5 becomes "$1,234.50". getFormattedCurrency
     * styles its first character on the assumption that it is this sign.
     */
    private static final String dollarCurrencyFormat = "'$'" + baseCurrencyFormat;
    /**
     * The literal suffix makes the last four characters " PTS"; getFormattedPointsValue styles
     * exactly that range.
     */
    private static final String pointsFormat = "###,##0.00 'PTS'";

    /**
     * Shows a confirmation dialog that back or an outside tap cannot dismiss. Archive archives
     * through the card DAO and, only if the update reports success, optionally returns to
     * MainActivity, shows a success toast and tags analytics. A reported non-update shows nothing.
     * An exception logs, dismisses and shows an error toast.
     */
    public static void archiveCard(final GyftActivity gyftActivity, final Card card, final boolean closeActivity) {
        new AlertDialog.Builder(gyftActivity)
                .setTitle(R.string.deleteCardConfirmation)
                .setMessage(R.string.deleteCardMessage)
                .setPositiveButton(R.string.archive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The helper is taken on each click and released in finally, so the
                        // ORMLite usage count stays balanced on success and on failure.
                        final DatabaseHelper helperOutside = OpenHelperManager.getHelper(gyftActivity, DatabaseHelper.class);
                        try {
                            if (helperOutside.getCardDao().archiveCard(card).isUpdated()) {
                                if (closeActivity) {
                                    Intent mainActivity = new Intent(gyftActivity, MainActivity.class);
                                    // CLEAR_TOP finishes the activities above an existing
                                    // MainActivity, so the screen of the archived card closes.
                                    mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    gyftActivity.startActivity(mainActivity);
                                }
                                GyftToast.makeText(
                                        gyftActivity.getGyftActivity(),
                                        gyftActivity.getGyftActivity().getText(R.string.deleteCardSuccess),
                                        Toast.LENGTH_LONG
                                ).show();

                                gyftActivity.getAnalyticsManager().tagEvent("archived card", gyftActivity.getAuthenticationManager(), card, gyftActivity.getHelper());
                            }
                        } catch (Exception e) {
                            Log.error(CardUtil.class, "Could not delete card", e);
                            dialog.dismiss();
                            GyftToast.makeText(
                                    gyftActivity,
                                    gyftActivity.getGyftActivity().getText(R.string.deleteCardError),
                                    Toast.LENGTH_LONG
                            ).show();
                        } finally {
                            OpenHelperManager.releaseHelper();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel only tags analytics; the database is not touched.
                        gyftActivity.getAnalyticsManager().tagEvent("cancelled archived", gyftActivity.getAuthenticationManager(), card, gyftActivity.getHelper());
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Fields with a barcode position are placed in ascending position order. If the BARCODE field
     * itself has no position, the stored barcode comes first as a prefix. Example: barcode "123",
     * additional1 "AB" at position 1, pin "9" at position 2 gives "123AB9". With no positioned
     * fields the stored barcode is returned unchanged.
     */
    public static String createBarcodeForScannerFromMerchantFields(Card card, MerchantCardFieldDao.MerchantCardFields merchantFields) {
        SparseArray<MerchantCardField> fieldByPosition = new SparseArray<>();
        for (Map.Entry<MerchantCardField.CardField, MerchantCardField> entry : merchantFields.getAll().entrySet()) {
            if (entry.getValue().getPositionInBarcode() != null) {
                // Keys are positions, so two fields with the same position leave only the one
                // appended last.
                fieldByPosition.append(entry.getValue().getPositionInBarcode(), entry.getValue());
            }
        }
        if (fieldByPosition.size() == 0) {
            // no barcode positions
            return card.getBarcode();
        }
        StringBuilder barcodeBuilder = new StringBuilder();
        MerchantCardField barcodeField = merchantFields.getAll().get(MerchantCardField.CardField.BARCODE);
        // When BARCODE has its own position, it is not prefixed here; it is added in the loop at
        // its position like any other field.
        if (barcodeField == null || barcodeField.getPositionInBarcode() == null) {
            barcodeBuilder.append(card.getBarcode());
        }

        List<Integer> fieldPositions = new ArrayList<>(fieldByPosition.size());
        for (int i = 0; i < fieldByPosition.size(); i++) {
            fieldPositions.add(fieldByPosition.keyAt(i));
        }
        Collections.sort(fieldPositions);
        for (int fieldPosition : fieldPositions) {
            MerchantCardField field = fieldByPosition.get(fieldPosition);
            // Reads the card property whose name matches the field name. A null or empty value is
            // logged and skipped, which shortens the result instead of failing.
            String fieldValue = PropertyUtils.getPropertyValue(field.getName(), card, String.class);
            if (Strings.isNullOrEmpty(fieldValue)) {
                Log.warn(CardUtil.class, "could not load barcode field value : {}", field);
            } else {
                barcodeBuilder.append(fieldValue);
            }
        }
        return barcodeBuilder.toString();
    }

    /**
     * Returns a new Card with every property copied, then replaces each non-empty sensitive field
     * with its decrypted value. The passed card keeps its encrypted values, and empty fields stay
     * as copied.
     */
    public static Card decryptSensitiveCardData(final Context context, final Card card) {
        Card newCard = new Card();
        PropertyUtils.copyProperties(newCard, card);

        final CryptoManager crypto = CryptoManager.getInstance(context);
        if (!TextUtils.isEmpty(card.getBarcode())) {
            newCard.setBarcode(crypto.decryptData(card.getBarcode()));
        }
        if (!TextUtils.isEmpty(card.getPin())) {
            newCard.setPin(crypto.decryptData(card.getPin()));
        }
        if (!TextUtils.isEmpty(card.getBarcodeUrl())) {
            newCard.setBarcodeUrl(crypto.decryptData(card.getBarcodeUrl()));
        }
        if (!TextUtils.isEmpty(card.getAdditional1())) {
            newCard.setAdditional1(crypto.decryptData(card.getAdditional1()));
        }
        if (!TextUtils.isEmpty(card.getAdditional2())) {
            newCard.setAdditional2(crypto.decryptData(card.getAdditional2()));
        }
        if (!TextUtils.isEmpty(card.getAdditional3())) {
            newCard.setAdditional3(crypto.decryptData(card.getAdditional3()));
        }
        if (!TextUtils.isEmpty(card.getAdditional4())) {
            newCard.setAdditional4(crypto.decryptData(card.getAdditional4()));
        }
        if (!TextUtils.isEmpty(card.getAdditional5())) {
            newCard.setAdditional5(crypto.decryptData(card.getAdditional5()));
        }
        if (!TextUtils.isEmpty(card.getAdditional6())) {
            newCard.setAdditional6(crypto.decryptData(card.getAdditional6()));
        }
        if (!TextUtils.isEmpty(card.getAdditional7())) {
            newCard.setAdditional7(crypto.decryptData(card.getAdditional7()));
        }

        return newCard;
    }

    /**
     * Unlike decryptSensitiveCardData, this changes the passed card in place. Calling it twice on
     * the same card encrypts the ciphertext again, so each plain value must be encrypted only
     * once.
     */
    public static void encryptSensitiveCardData(final Context context, Card card) {
        final CryptoManager crypto = CryptoManager.getInstance(context);
        if (!TextUtils.isEmpty(card.getBarcode())) {
            card.setBarcode(crypto.encryptData(card.getBarcode()));
        }
        if (!TextUtils.isEmpty(card.getPin())) {
            card.setPin(crypto.encryptData(card.getPin()));
        }
        if (!TextUtils.isEmpty(card.getBarcodeUrl())) {
            card.setBarcodeUrl(crypto.encryptData(card.getBarcodeUrl()));
        }
        if (!TextUtils.isEmpty(card.getAdditional1())) {
            card.setAdditional1(crypto.encryptData(card.getAdditional1()));
        }
        if (!TextUtils.isEmpty(card.getAdditional2())) {
            card.setAdditional2(crypto.encryptData(card.getAdditional2()));
        }
        if (!TextUtils.isEmpty(card.getAdditional3())) {
            card.setAdditional3(crypto.encryptData(card.getAdditional3()));
        }
        if (!TextUtils.isEmpty(card.getAdditional4())) {
            card.setAdditional4(crypto.encryptData(card.getAdditional4()));
        }
        if (!TextUtils.isEmpty(card.getAdditional5())) {
            card.setAdditional5(crypto.encryptData(card.getAdditional5()));
        }
        if (!TextUtils.isEmpty(card.getAdditional6())) {
            card.setAdditional6(crypto.encryptData(card.getAdditional6()));
        }
        if (!TextUtils.isEmpty(card.getAdditional7())) {
            card.setAdditional7(crypto.encryptData(card.getAdditional7()));
        }
    }

    public static void formatMerchantCardFieldsForDisplay(TextView textView, MerchantCardField merchantCardField) {
        formatMerchantCardFieldsForDisplay(textView, merchantCardField, false);
    }

    /**
     * The label comes from the merchant field, or from the view's current text when the field is
     * null. In the display section "Card Number" becomes "Card #". An empty result leaves the view
     * untouched.
     */
    public static void formatMerchantCardFieldsForDisplay(TextView textView, MerchantCardField merchantCardField,
                                                    boolean isCardFieldInDisplaySection) {
        String fieldText;
        if (merchantCardField == null) {
            fieldText = textView.getText().toString();
        }
        else {
            fieldText = merchantCardField.getLabel();
        }
        if (!Strings.isNullOrEmpty(fieldText)) {
            //If set to true, all instances of Number in the text are replaced with '#'.
            if (isCardFieldInDisplaySection) {
              fieldText = fieldText.replace("Number", "#").replace("number", "#");
            }
            textView.setText(fieldText);
        }
    }

    /**
     * Null gives null. For the larger layout and a barcode with no hyphen, the code first regroups
     * the characters into blocks of four, then wraps lines at 19 characters; otherwise it only
     * wraps at 18.
     */
    public static String getFormattedBarcode(String barcode, boolean useLargerLayout) {
        if (barcode == null) {
            return null;
        }
        else if (useLargerLayout && !barcode.contains("-")) {
            // Each run of four characters ending in a non-space, with surrounding whitespace
            // removed, gets one trailing space: "1234567890" becomes "1234 5678 90". Leftover
            // characters fewer than four stay as they are.
            barcode = barcode.replaceAll("\\s*(...[^ ])\\s*", "$1 ");
            // A single leftover character joins the block before it: "123456789" becomes "1234
            // 5678 9" and then "1234 56789". When the length is a multiple of four, the trailing
            // space stays.
            if (barcode.length() > 1 && barcode.charAt(barcode.length() - 2) == ' ') {
                StringBuilder builder = new StringBuilder(barcode);
                builder.deleteCharAt(builder.length() - 2);
                barcode = builder.toString();
            }

            return splitLongBarcodes(19, barcode);
        }

        return splitLongBarcodes(18, barcode);
    }

    /**
     * Uses a default width of 600. The URL joins the API base and the path with '/', then puts the
     * barcode and the width into the query exactly as given.
     */
    public static String getAztecBarcodeUrl(String barcode) {
        return getAztecBarcodeUrl(barcode, 600);
    }

    public static String getAztecBarcodeUrl(String barcode, int width) {
        return String.format(Joiner.on('/').join(Constants.environment().getApi(), "barcodes/aztec?bc=%s&w=%s"), barcode, width);
    }

    /**
     * Uses a default width of 480; built the same way as the Aztec URL.
     */
    public static String getPDF417BarcodeUrl(String barcode) {
        return getPDF417BarcodeUrl(barcode, 480);
    }

    public static String getPDF417BarcodeUrl(String barcode, int width) {
        return String.format(Joiner.on('/').join(Constants.environment().getApi(), "barcodes/pdf417?bc=%s&w=%s"), barcode, width);
    }

    /**
     * Uses a default width of 600; built the same way as the Aztec URL.
     */
    public static String getQRBarcodeUrl(String barcode) {
        return getQRBarcodeUrl(barcode, 600);
    }

    public static String getQRBarcodeUrl(String barcode, int width) {
        return String.format(Joiner.on('/').join(Constants.environment().getApi(), "barcodes/qr?bc=%s&w=%s"), barcode, width);
    }

    /**
     * Uses a default width of 480 through getLinearBarcodeurl.
     */
    public static String getLinearBarcode(String barcode) {
        return getLinearBarcodeurl(barcode, 480);
    }
    public static String getLinearBarcodeurl(String barcode, int width) {
        return String.format(Joiner.on('/').join(Constants.environment().getApi(),
                "barcodes/linear?bc=%s&w=%s"), barcode, width);
     }

    /**
     * Raises the first character and shows it at half size. That character is the "$" for amounts
     * that are zero or more; a negative amount would style its leading minus sign instead.
     */
    public static SpannableStringBuilder getFormattedCurrency( BigDecimal currencyValue) {
        String formattedCurrency = getFormattedCurrencyString(currencyValue);
        SpannableStringBuilder str = new SpannableStringBuilder(formattedCurrency);
        str.setSpan(new SuperscriptSpan(), 0, 1,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new RelativeSizeSpan(.5f), 0, 1,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static String getFormattedCurrencyString(BigDecimal value) {
        return getMoneyFormatted( dollarCurrencyFormat, value);
    }

    public static String getFormattedCurrencyValueString(BigDecimal value) {
        return getMoneyFormatted( baseCurrencyFormat, value);
    }

    /**
     * Fixed separators keep the output the same on every device locale. Example: 1500 gives
     * "1,500.00 PTS", which becomes "1,500 PTS", and the trailing " PTS" is drawn at 0.6 size with
     * the points style.
     */
    public static SpannableStringBuilder getFormattedPointsValue(Context ctx, long value) {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setGroupingSeparator(',');
        dfs.setDecimalSeparator('.');
        final NumberFormat ptsFmt = new DecimalFormat(pointsFormat, dfs);

        String formattedCurrency = ptsFmt.format(value);
        formattedCurrency = formattedCurrency.replaceAll("\\.00","");
        SpannableStringBuilder str = new SpannableStringBuilder(formattedCurrency);

        int len = str.length();
        // len - 4 counts on the suffix " PTS" staying at the end of the string.
        str.setSpan(new RelativeSizeSpan(0.6f), len -4, len,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        str.setSpan(new TextAppearanceSpan(ctx, R.style.action_bar_points_symbol), len -4, len,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

      return str;
    }

    /**
     * A null amount is formatted as zero, so it shows "$0" with the dollar pattern. Separators are
     * fixed to ',' and '.' on every locale. Removing ".00" leaves whole amounts without decimals:
     * 25 gives "$25", while 25.5 gives "$25.50".
     */
    public static String getMoneyFormatted( String format, BigDecimal currencyValue) {
        if (currencyValue == null) {
            // empty value is formatted as zero
            currencyValue = BigDecimal.ZERO;
        }
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        dfs.setMonetaryDecimalSeparator('.');
        dfs.setGroupingSeparator(',');

        final NumberFormat fmt = new DecimalFormat(format, dfs);
        return fmt.format(currencyValue).replaceAll("\\.00","");

    }

    /**
     * The two-argument divide keeps the dividend's scale of 2, and 6 is ROUND_HALF_EVEN. Whole
     * cents divide exactly, for example 1999 gives 1999.00 / 100 = 19.99.
     */
    public static BigDecimal longCentsToBigDecimal(long longCents) {
        BigDecimal bigDecCents = new BigDecimal(longCents);
        // convert cents to dollars
        return bigDecCents.setScale(2, RoundingMode.HALF_UP).divide(new BigDecimal(100), 6);
    }

    /**
     * The supplied text becomes the dialog message, with a generic promo error string when it is
     * null or empty. The title is fixed, and the dialog closes only through OK.
     */
    public static void handlePromoErrors(final GyftActivityInterface gyftActivity, final Profile profile, final GyftResponse response, final String defaultTitle) {
        final Context context = gyftActivity.getGyftActivity();
        final String title;
        if (Strings.isNullOrEmpty(defaultTitle)) {
            title = context.getString(R.string.genericPromoError);
        }
        else {
            title = defaultTitle;
        }

        final AlertDialog.Builder promoBuilder = new AlertDialog.Builder(context);
        promoBuilder
                .setTitle(R.string.dialog_title_promo_error)
                .setMessage(title)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        final AlertDialog dialog = promoBuilder.create();
        dialog.show();
    }

    /**
     * The field is stored on the edit text before the null check, so passing null clears it and
     * applies no other rule.
     */
    public static void setRulesForMerchantCardField(AdvancedFormEditText editText, MerchantCardField merchantCardField) {
        editText.setMerchantCardField(merchantCardField);
        if (merchantCardField == null) {
            return;
        }
        // label supplied by the merchant card field
        if (!Strings.isNullOrEmpty(merchantCardField.getLabel())) {
            editText.setHint(merchantCardField.getLabel());
            mLog.debug("label set to {}", merchantCardField.getLabel());
        }
        // default label for pin
        else if ("pin".equals(merchantCardField.getName())) {
            // This default hint is used only when the label is empty and the field name is exactly
            // "pin".
            editText.setHint("Pin");
        }
        // The current filters are merged as a set, so adding a singleton filter that is already
        // present does not duplicate it. Filter order is not preserved.
        Set<InputFilter> filters = new HashSet<>(Arrays.asList(editText.getFilters()));
        // A length of null or zero and below means no limit, so neither the max length nor the
        // length filter is set.
        if (merchantCardField.getMaxLength()!= null && merchantCardField.getMaxLength() > 0) {
            editText.setMaxLength(merchantCardField.getMaxLength());

            filters.add(new InputFilter.LengthFilter(merchantCardField.getMaxLength()));
        }
        if (merchantCardField.getMinLength() != null && merchantCardField.getMinLength() > 0) {
            editText.setMinLength(merchantCardField.getMinLength());
        }
        mLog.debug("optional is set to {}",merchantCardField.isOptional());
        MerchantCardField.CardField cardField = MerchantCardField.CardField.getByFieldName(merchantCardField.getName());
        // The barcode is always required, even when the merchant marks it optional.
        editText.setRequired(!merchantCardField.isOptional() || cardField == MerchantCardField.CardField.BARCODE);
        editText.setRequiredForBalanceCheck(merchantCardField.isRequiredForBalanceChecking());

        if (!merchantCardField.isAlphaNumeric()) {
            // Non-alphanumeric fields get a number keyboard plus a digits-only filter, since the
            // input type alone does not stop pasted text.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            filters.add(DigitsOnlyFilter.getSingleton());
            filters.remove(AlphaNumericFilter.getSingleton());
        }
        else {
            filters.add(AlphaNumericFilter.getSingleton('-'));
        }

        // The merged filters replace the edit text's filter array in one call.
        editText.setFilters(filters.toArray(new InputFilter[filters.size()]));

        mLog.debug("field name={}, required={}, requiredForBalanceCheck={}, minLength={}, maxLength={}",
                merchantCardField.getName(),!merchantCardField.isOptional(),merchantCardField.isRequiredForBalanceChecking(),merchantCardField.getMinLength(),merchantCardField.getMaxLength());

        if (editText.isRequired() && merchantCardField.isOptional() && cardField != MerchantCardField.CardField.BARCODE) {
            mLog.warn("field can't be optional and required");
        }
    }

    /**
     * Shows the button when reveal terms exist and the card does not need its barcode fetched. It
     * also shows when only the HTML version of the terms exists. This matches the first branch of
     * showTerms; the second branch of showTerms opens HTML terms even when plain text exists.
     */
    public static boolean showTermsButton(Card card, Merchant merchant) {
        if (!card.isMustFetchBarcode() && merchant.isHasRevealTermsHtml()) {
            return true;
        }
        // use terms and conditions html if text version not available
        if (merchant.isHasTermsHtml() && Strings.isNullOrEmpty(merchant.getTermsAndConditions())) {
            return  true;
        }
        return false;
    }

    /**
     * Does nothing without connectivity. Reveal terms take priority over general terms, and each
     * URL template is filled with the merchant id.
     */
    public static void showTerms(GyftActivity gyftActivity, Card card, Merchant merchant, UrlConfiguration urlConfig) {
        if (!gyftActivity.hasConnectivity()) {
            return;
        }
        if (!card.isMustFetchBarcode() && merchant.isHasRevealTermsHtml()) {
            FragmentUtil.startWebView(gyftActivity.getSupportFragmentManager(),
                    gyftActivity.getGyftActivity().getString(R.string.termsAndConditions),
                    String.format(urlConfig.getMerchantRevealTerms(), merchant.getId()));
            return;
        }
        if (merchant.isHasTermsHtml()) {
            FragmentUtil.startWebView(gyftActivity.getSupportFragmentManager(),
                    gyftActivity.getString(R.string.termsAndConditions),
                    String.format(urlConfig.getMerchantTerms(), merchant.getId()));
        }
    }

    /**
     * Null becomes "", so callers can pass the result straight to a view.
     */
    public static String getFormattedPin(String cardPin) {
        return Strings.isNullOrEmpty(cardPin) ? "" : cardPin;
    }

    /**
     * Going through Float.toString rounds the shown decimal rather than the binary value: 2.675f
     * with two digits gives "2.68", where the raw float would round to 2.67. toPlainString avoids
     * exponent notation.
     */
    public static String round(float var, int numDigits) {
        return new BigDecimal(Float.toString(var)).setScale(numDigits, BigDecimal.ROUND_HALF_UP).
                toPlainString();
    }
    /**
     * Breaks the barcode into lines of i characters. For i = 4, "1234567890" gives
     * "1234\n5678\n90", and "12345678" gives "1234\n5678". A barcode of i characters or fewer is
     * returned as is. i must be positive, because with 0 the end index never grows and the loop
     * never stops.
     */
    public static String splitLongBarcodes(int i, String barcode) {
        if (barcode.length() > i) {
            int start = 0;
            int end = i;
            String formattedBarcode = "";

            while(end < barcode.length()) {
                formattedBarcode = formattedBarcode + barcode.substring(start, end);
                start += i;
                end += i;
                if (end < barcode.length()) {
                    formattedBarcode = formattedBarcode + "\n";
                }
            }

            if (start < barcode.length()) {
                formattedBarcode = formattedBarcode + "\n" + barcode.substring(start);
            }
            barcode = formattedBarcode;
        }

        return barcode;
    }
    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private CardUtil() {}
}
