package com.ixlenex.android.util.core;

import java.util.ArrayList;
import java.util.List;

public class Splitter {
    private final char separator;

    private Splitter(char separator) {
        this.separator = separator;
    }

    public static Splitter on(char separator) {
        return new Splitter(separator);
    }

    /**
     * Every part between separators, empty ones included, so "a,,b" gives [a, , b] and "" gives
     * [""]. A null sequence gives an empty list.
     */
    public List<String> split(CharSequence sequence) {
        List<String> parts = new ArrayList<>();
        if (sequence == null) {
            return parts;
        }
        int start = 0;
        for (int i = 0; i < sequence.length(); i++) {
            if (sequence.charAt(i) == separator) {
                parts.add(sequence.subSequence(start, i).toString());
                start = i + 1;
            }
        }
        parts.add(sequence.subSequence(start, sequence.length()).toString());
        return parts;
    }
}
