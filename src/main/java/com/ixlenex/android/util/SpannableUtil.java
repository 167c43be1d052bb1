/*
 * Turns text with bracketed segments into a Spannable without the brackets, where each formerly
 * bracketed segment carries an ActivitySpan holding its inner text.
 */
package com.ixlenex.android.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.ixlenex.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableUtil {

    private static Pattern mPattern = Pattern.compile("\\[[^]]*]");

    public static Spannable getSpannable(Context ctx, String stringWithActivityWrappedInBracket) {
        Spannable spannable = new SpannableString(stringWithActivityWrappedInBracket);
        Matcher matcher = mPattern.matcher(spannable);
        String finalString = stringWithActivityWrappedInBracket;
        String actualVisibleString = finalString.replace("[", "").replace("]", "");
        Spannable innerSpannable = new SpannableString(actualVisibleString);
        int bracketCount = 0;
        while (matcher.find()) {
            // Each earlier match removed two brackets, and the counter advances once for the start
            // and once for the end. For "Agree to [Terms] and [Privacy]", the matches 9–16 and
            // 21–30 map to 9–14 and 19–26 in "Agree to Terms and Privacy".
            int start = matcher.start() - bracketCount++;
            int end = matcher.end() - bracketCount++ - 1; // Take into account the beginning bracket and the end bracket.
            innerSpannable.setSpan(new ActivitySpan(matcher.group().replace("[", "").replace("]", "")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return innerSpannable;

    }


    /**
     * Formats the sign-up disclaimer with the terms and privacy labels, then applies the
     * bracket-to-span conversion to the result.
     */
    public static Spannable getSpannableDisclaimer(Context ctx){
        String text = ctx.getString(R.string.signUpDisclaimer1, ctx.getString(R.string.termsOfService), ctx.getString(R.string.privacyPolicy));
        return getSpannable(ctx, text);
    }

}
