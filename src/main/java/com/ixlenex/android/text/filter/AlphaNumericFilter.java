/*
 * Input filter that accepts an inserted chunk only if every character is an ASCII letter, an ASCII
 * digit or one of the extra characters given at construction, and otherwise drops the whole chunk.
 * getSingleton shares instances through a WeakHashMap keyed by the sorted extra characters, so the
 * same set given in any order maps to one entry. Entries can be cleared by the garbage collector
 * once their key string is unreferenced, after which a new filter is built.
 */
package com.ixlenex.android.text.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.ixlenex.android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Allows filtering to only alphanumeric characters plus the given extra characters
 */
public class AlphaNumericFilter implements InputFilter {

    private static final Log sLog = Log.getLogger(AlphaNumericFilter.class);

    private static final String basePattern = "^[a-zA-Z0-9%s]*$";
    private static Map<String, AlphaNumericFilter> cachedFilters = new WeakHashMap<String, AlphaNumericFilter>();

    private static String getKey(char... params) {
        // Arrays.sort sorts the caller's array in place, so the filter built afterwards also
        // receives the characters in sorted order. For 'b', 'a' the key is "ab".
        Arrays.sort(params);
        return new String(params);
    }

    public static AlphaNumericFilter getSingleton(char... params) {
        List<Character> paramsList = new ArrayList<Character>(params.length);
        for (char c : params) {
            paramsList.add(c);
        }
        Collections.sort(paramsList);
        String key = getKey(params);
        AlphaNumericFilter filter = cachedFilters.get(key);
        if (filter == null) {
            filter = new AlphaNumericFilter(params);
            cachedFilters.put(key, filter);
        }
        return filter;
    }

    private Pattern pattern;

    private AlphaNumericFilter() {}

    public AlphaNumericFilter(char... params) {
        StringBuilder paramsBuilder = new StringBuilder();
        for (char c : params) {
            // Each extra character is preceded by a backslash inside the character class, so '-'
            // and '_' produce ^[a-zA-Z0-9\-\_]*$.
            paramsBuilder.append('\\').append(c);
        }
        pattern = Pattern.compile(String.format(basePattern, paramsBuilder.toString()));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range is matched, not the text already in dest.
        CharSequence input = source.subSequence(start, end);

        Matcher matcher = pattern.matcher(input);

        // Returning null keeps the source as typed, while "" replaces the whole inserted range, so
        // pasting "ab!" inserts nothing rather than "ab".
        if (matcher.matches()) {
            return null;
        }

        return "";
    }
}
