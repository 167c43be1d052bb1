/*
 * Joins a string and an int; capacity only presizes the builder, so ("end=", 5) gives "end=5".
 */
package app.transfer;

public final class IntTextJoiner {

    public static String concat(int capacity, String head, int value) {
        return new StringBuilder(capacity)
                .append(head)
                .append(value)
                .toString();
    }
}
