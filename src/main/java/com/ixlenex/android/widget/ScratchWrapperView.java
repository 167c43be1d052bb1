/*
 * A FrameLayout that, while a scroll view is set and scroll disabling is on, switches that scroll
 * view's scrolling off for the length of each touch gesture so a child can take drags. In that
 * mode it never intercepts, so every event still reaches the children.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ScratchWrapperView extends FrameLayout {

  private ObservableScrollView mObservableScrollView;
  /**
   * Disabling is on by default. It has no effect until setScrollView supplies a scroll view.
   */
  private boolean mDisableScroll = true;

  public ScratchWrapperView(Context context) {
    super(context);
  }

  public ScratchWrapperView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScratchWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (mObservableScrollView != null && mDisableScroll) {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // Disable scrolling of the ScrollView while touching.
          mObservableScrollView.setScrollEnabled(false);
          // Returning false keeps the DOWN event with the child under the finger.
          return false;

        // ACTION_UP or ACTION_CANCEL turns scrolling back on.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // Re-enable scrolling of the ScrollView.
          mObservableScrollView.setScrollEnabled(true);
          break;
      }

      // MOVE and other actions also pass through without interception, leaving scrolling off until
      // UP or CANCEL.
      return false;
    } else {

      // With no scroll view, or with disabling off, FrameLayout's default interception applies.
      return super.onInterceptTouchEvent(ev);
    }
  }

  public void setDisableScroll(boolean disableScroll) {
    mDisableScroll = disableScroll;
  }

  public void setScrollView(ObservableScrollView scrollView) {
    this.mObservableScrollView = scrollView;
  }
}
