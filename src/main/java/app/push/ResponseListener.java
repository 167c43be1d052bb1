/*
 * Callback reporting, for a url, either an error code or a list of message-center items.
 */
package app.push;

import java.util.List;

public interface ResponseListener {

    void onError(String url, ErrorCode error);

    void onItems(String url, List<MessageCenterItem> messageList);
}
