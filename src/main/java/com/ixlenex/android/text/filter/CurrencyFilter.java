/*
 * Input filter for a currency amount that blocks typing past two decimal places and, when a
 * maximum is set, any change that would make the amount exceed it. getInstance caches one filter
 * per maximum in a WeakHashMap, with null meaning no limit. The maximum check builds the text as
 * it would read after the change, removes commas and its first character, and compares the parsed
 * value with maxValue.
 */
package com.ixlenex.android.text.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.core.Strings;

import java.math.BigDecimal;
import java.util.Map;
import java.util.WeakHashMap;

public class CurrencyFilter implements InputFilter {
    private final BigDecimal maxValue;
    /**
     * Lookups use BigDecimal.equals, so 5 and 5.0 are distinct keys and get separate filters.
     */
    private static Map<BigDecimal, CurrencyFilter> cachedFilter = new WeakHashMap<BigDecimal, CurrencyFilter>();
    private static final Log mLog = Log.getLogger(CurrencyFilter.class);

    public static CurrencyFilter getInstance() {
        return getInstance(null);
    }

    public static CurrencyFilter getInstance(BigDecimal maxValue) {
        CurrencyFilter filter = cachedFilter.get(maxValue);
        if (filter == null) {
            filter = new CurrencyFilter(maxValue);
            cachedFilter.put(maxValue, filter);
        }

        return filter;
    }

    private CurrencyFilter(BigDecimal maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Reject input after the decimal point once two decimal digits exist
        String targetString = dest.toString();
        int dotIndex = targetString.indexOf('.');
        // With dest "$1.25" the dot is at index 2, so inserting at index 3 or later is rejected,
        // while inserting at index 1, before the dot, passes this check.
        if (dotIndex != -1 && dstart > dotIndex && targetString.substring(dotIndex + 1).length() == 2) {
            return "";
        }

        // Deletions have an empty source and skip the maximum check, so removing characters is
        // never blocked by it.
        if (maxValue != null && source.length() > 0) {
            // Text as it would read after this change is applied
            CharSequence afterChange = TextUtils.concat(dest.subSequence(0, dstart),
                    source.subSequence(start, end),
                    dest.subSequence(dend, dest.length()));
            String afterChangeStr = afterChange.toString();
            if (!Strings.isNullOrEmpty(afterChangeStr)) {
                try {
                    if (".".equals(afterChangeStr)) {
                        return "";
                    } else if ("".equals(afterChangeStr)) {
                        return "";
                    } else if (",".equals(afterChangeStr)) {
                        return "";
                    } else {
                        // The first character is dropped whatever it is, so "$1,250.5" is parsed
                        // as 1250.5.
                        BigDecimal input = new BigDecimal(afterChangeStr.replaceAll(",", "").substring(1));
                        // compareTo returns -1 only when maxValue is smaller than the input. With
                        // a maximum of 500, "$500.00" passes and "$500.01" is rejected.
                        if (maxValue.compareTo(input) == -1) {
                            mLog.debug("value is to large!!");
                            return "";
                        }
                    }
                } catch (NumberFormatException nfe) {
                    mLog.error("Could not create number ", nfe);
                    // Text that cannot be parsed, such as "$.", is logged and the change is still
                    // accepted.
                    return null;
                }
            }
        }

        return null;
    }
}
