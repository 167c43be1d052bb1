/*
 * Joins string with the text of variable; a null variable appends "null".
 */
package app.glide;

public final class StringConcat {

    public static String concat(String string, Object variable) {
        return new StringBuilder(string).append(variable).toString();
    }

}
