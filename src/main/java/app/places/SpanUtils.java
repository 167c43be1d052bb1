/*
 * Helpers for place text: one marks matched ranges in a string with a character style, and one
 * joins a collection into a comma-separated string or returns null.
 */
package app.places;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import java.util.Collection;
import java.util.List;

import app.nullness.Nullable2;

public final class SpanUtils {
    public static CharSequence highlightMatches(String text, List<MatchRange> matches, @Nullable2 CharacterStyle style) {
        // With no style, the plain text is returned and no spans are added.
        if (style == null) {
            return text;
        } else {
            SpannableString string = new SpannableString(text);

            for (MatchRange match : matches) {
                // Each range gets its own wrapped copy, because setting the same span object again
                // would move it rather than add a second span.
                CharacterStyle wrapped = CharacterStyle.wrap(style);
                int start = match.offset;
                // The span covers offset up to offset plus length, exclusive; offset 3 and length
                // 4 mark characters 3 to 6.
                string.setSpan(wrapped, start, match.length + start, 0);
            }

            return string;
        }
    }

    @Nullable2
    public static String joinNonEmpty(@Nullable2 Collection<String> strings) {
        // A null or empty collection gives null; ["a", "b"] gives "a, b".
        return strings != null && !strings.isEmpty() ? TextUtils.join(", ", strings) : null;
    }
}
