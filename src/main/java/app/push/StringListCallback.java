/*
 * Callback that receives a list of strings in one call.
 */
package app.push;

import java.util.List;

public interface StringListCallback {
    void onItemsReceived(List<String> items);
}
