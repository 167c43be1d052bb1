/*
 * Joins character sequences with one separator char, taken either from a list or from two or more
 * arguments. Instances come only from the static on factory.
 */
package com.ixlenex.android.util.core;

import java.util.List;

public class Joiner {
    private final char seperator;

    public String join(List<? extends CharSequence> list) {
        if ( list.isEmpty() ) {
            return "";
        } else if ( list.size() == 1 ) {
            return list.get(0).toString();
        }
        // Removes the first two elements from the caller's list, so that list is changed and must
        // support remove. Example: on(',') with [a, b, c] returns "a,b,c" and leaves the list as
        // [c].
        return join(list.remove(0),
                list.remove(0),
                list.toArray(new CharSequence[list.size()]));
    }

    public String join(CharSequence first, CharSequence second, CharSequence... sequences) {
        StringBuilder stringBuilder = new StringBuilder(first);
        stringBuilder.append(seperator);
        stringBuilder.append(second);
        for ( CharSequence sequence : sequences ) {
            stringBuilder.append(seperator);
            stringBuilder.append(sequence);
        }

        return stringBuilder.toString();
    }


    private Joiner(char seperator) {
        this.seperator = seperator;
    }

    public static Joiner on(char seperator) {
        return new Joiner(seperator);
    }
}
