package exceptions;

/**
 * Thrown when the message center is called without a callback or out of session order.
 */
public class MessageCenterException extends Exception {

    public MessageCenterException(String message) {
        super(message);
    }
}
