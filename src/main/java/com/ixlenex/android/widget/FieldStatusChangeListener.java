/*
 * Callback receiving true when every tracked field is ready, otherwise false.
 */
package com.ixlenex.android.widget;

public interface FieldStatusChangeListener {
    void statusChange(boolean fillOut);
}
