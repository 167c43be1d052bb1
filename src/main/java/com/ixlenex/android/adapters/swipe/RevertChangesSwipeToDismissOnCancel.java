package com.ixlenex.android.adapters.swipe;

import android.view.View;

import bd.b_2;

import com.ixlenex.android.util.Log;

import zc.a_2;

public class RevertChangesSwipeToDismissOnCancel implements SwipeToDismissOnCancel {
  private static final Log mLog = Log.getLogger(RevertChangesSwipeToDismissOnCancel.class);

  private final View listItem;
  private final int animationTime;

  /**
   * listItem must be non-null: its Context is read here, once.
   */
  public RevertChangesSwipeToDismissOnCancel(View listItem) {
    this.listItem = listItem;
    // Platform short animation duration, in milliseconds, fixed at construction.
    animationTime = listItem.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
  }

  @Override
  public void onCancel() {
    mLog.debug("doing onCancel animation, {}", listItem);
    // animate the item back to its original position and full opacity
    b_2.c(listItem)
        .v(0.0F)
        .a(1.0F)
        .t(200L)
        .q(animationTime)
        .s(new a_2.a_3() {

          @Override
          public void onAnimationStart(a_2 animation) {
            mLog.debug("cancel animation start");
          }

          @Override
          public void onAnimationRepeat(a_2 animation) {
          }

          // Runs only if the animation ends; the cancel callback below leaves the view as the
          // animation left it.
          @Override
          public void onAnimationEnd(a_2 animation) {
            mLog.debug("cancel animation end");
            bd.a_2.y(listItem, 0.0F);
            bd.a_2.o(listItem, 1.0F);
          }

          @Override
          public void onAnimationCancel(a_2 animation) {
          }
        });
  }

}
