/*
 * Input filter that drops an inserted chunk entirely if any of its characters is not a digit. A
 * single instance is created on first use and shared through a weak reference.
 */
package com.ixlenex.android.text.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.lang.ref.WeakReference;

public class DigitsOnlyFilter implements InputFilter {
    private static WeakReference<DigitsOnlyFilter> cachedFilter;

    public static DigitsOnlyFilter getSingleton() {
        // Once the previous instance has been garbage collected, get() returns null and a new
        // filter is created and cached.
        DigitsOnlyFilter filter = (cachedFilter == null) ? null : cachedFilter.get();
        if (filter == null) {
            filter = new DigitsOnlyFilter();
            cachedFilter = new WeakReference<DigitsOnlyFilter>(filter);
        }
        return filter;
    }

    private DigitsOnlyFilter() {}

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        while (start < end) {
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9.
            if (!Character.isDigit(source.charAt(start)))
                return "";
            start++;
        }
        // An empty insertion, as in a deletion, also reaches this line and is kept unchanged.
        return null;
    }
}
