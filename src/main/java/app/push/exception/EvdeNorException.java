package app.push.exception;

/**
 * Thrown when a call into the SDK is given values it cannot accept.
 */
public class EvdeNorException extends Exception {

    public EvdeNorException(String message) {
        super(message);
    }
}
