/*
 * Kinds of message engagement: a message being opened or displayed.
 */
package app.push;

public enum MessageEventType {
    MSG_OPEN,
    MSG_DISPLAY;

    MessageEventType() {
    }
}
