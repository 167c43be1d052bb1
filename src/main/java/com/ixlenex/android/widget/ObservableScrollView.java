/*
 * A ScrollView whose touch interception can be switched off at runtime. While the flag is false it
 * never takes touch streams away from its children.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private boolean mEnableScrolling = true;

    public ObservableScrollView(final Context context) {
        super(context);
    }

    public ObservableScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // When the flag is false, super is not called at all, so the ScrollView cannot begin a
        // drag from an intercepted event. Scrolling is on by default.
        return mEnableScrolling && super.onInterceptTouchEvent(event);
    }

    public void setScrollEnabled(final boolean enabled) {
        mEnableScrolling = enabled;
    }
}
