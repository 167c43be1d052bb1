/*
 * Builds head, value and tail into one string; capacity only presizes the builder, so ("a", 3,
 * "b") gives "a3b".
 */
package app.transfer;

public final class TextConcat {

    public static String concat(int capacity, String head, int value, String tail) {
        return new StringBuilder(capacity)
                .append(head)
                .append(value)
                .append(tail)
                .toString();
    }
}
