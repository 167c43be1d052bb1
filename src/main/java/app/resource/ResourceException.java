/*
 * Unchecked exception that carries either no message or the given message through
 * RuntimeException.
 */
package app.resource;

import app.qualifiers.MessageAnnotation;

public final class ResourceException extends RuntimeException {
    public ResourceException() {
    }

    public ResourceException(@MessageAnnotation String message) {
        super(message);
    }

}
