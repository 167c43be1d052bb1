/*
 * Decides whether a search filter matches a text at its start or at the start of any word,
 * ignoring case.
 */
package com.ixlenex.android.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchUtil {

    public static boolean isMatch(String src, CharSequence filter) {
        if (TextUtils.isEmpty(src)) {
            return false;
        }

        String filterStr = filter.toString();

        if (TextUtils.isEmpty(filterStr)) {
            return false;
        }

        filterStr = Pattern.quote(filterStr);

        // The quoted filter must follow either the start of src or a hyphen, whitespace or slash,
        // so "dep" matches "Home Depot" but not "Redepot". Empty src or filter never matches.
        String regex = filterStr + ".*|.*[-\\s/]" + filterStr + ".*";

        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(src);

        return matcher.matches();
    }
}
