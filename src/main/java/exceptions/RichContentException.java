package exceptions;

/**
 * Thrown when the rich content of a message center message cannot be fetched.
 */
public class RichContentException extends Exception {

    public RichContentException(String message) {
        super(message);
    }
}
