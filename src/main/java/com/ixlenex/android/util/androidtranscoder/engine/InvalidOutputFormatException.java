/*
 * An unchecked exception that carries only a message, used to signal an invalid output format.
 */
package com.ixlenex.android.util.androidtranscoder.engine;

public class InvalidOutputFormatException extends RuntimeException {

    public InvalidOutputFormatException(String msg) {
        super(msg);
    }
}
