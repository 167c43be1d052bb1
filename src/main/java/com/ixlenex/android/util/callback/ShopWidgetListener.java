/*
 * Listener handed two ImageButton instances and one Button in a single setShopButtons call.
 */
package com.ixlenex.android.util.callback;

import android.widget.Button;
import android.widget.ImageButton;

public interface ShopWidgetListener {
    void setShopButtons(ImageButton shopButtonWithoutHeader,
                        ImageButton shopButtonWithHeader, Button getWdigetButton);
}
