package app.push;

/**
 * The LogFormatter class groups helpers for the logger.
 */
public final class LogFormatter {

    /**
     * Appends the URL of the NetworkResult to the StringBuilder and returns the builder's text.
     */
     public static String appendBodyTo(NetworkResult result, StringBuilder sb) {
        // Returns the whole builder text, so any prefix already in the builder comes before the
        // URL.
        sb.append(result.getUrl());
        return sb.toString();
    }

}
