package app.push;

/**
 * Utility methods to read the message of an {@link Exception}.
 */

public final class ErrorUtils {

    /**
     * Appends the exception message to the given builder.
     *
     * @param exception Instance of {@link Exception} to read the message from.
     * @param builder   {@link StringBuilder} instance to append the message to.
     * @return the built message
     */
    public static String appendMessage(final Exception exception, final StringBuilder builder) {
        // A null message is appended as the text "null". The builder itself is changed, and its
        // full content is returned.
        builder.append(exception.getMessage());
        return builder.toString();
    }

}
