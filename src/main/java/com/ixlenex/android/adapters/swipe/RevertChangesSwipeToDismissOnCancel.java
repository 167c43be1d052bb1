/*
 * Returns a list item to rest when a swipe is cancelled. It animates the view's horizontal offset
 * back to zero and its opacity back to full after a 200 ms delay. When the animation ends, it also
 * writes both values directly.
 */
package com.ixlenex.android.adapters.swipe;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import com.ixlenex.android.util.Log;

public class RevertChangesSwipeToDismissOnCancel implements SwipeToDismissOnCancel {
  private static final Log mLog = Log.getLogger(RevertChangesSwipeToDismissOnCancel.class);

  private final View listItem;
  private final int animationTime;

  public RevertChangesSwipeToDismissOnCancel(View listItem) {
    this.listItem = listItem;
    // The duration is the platform's short animation time, read once from the view's resources at
    // construction.
    animationTime = listItem.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
  }

  /**
   * Each call starts a new animation on the stored view; the other listener callbacks only log or
   * do nothing.
   */
  @Override
  public void onCancel() {
    mLog.debug("doing onCancel animation, {}", listItem);
    // animate the item back to its original position and full opacity
    ViewPropertyAnimator.animate(listItem)
        .translationX(0.0F)
        .alpha(1.0F)
        .setStartDelay(200L)
        .setDuration(animationTime)
        .setListener(new Animator.AnimatorListener() {

          @Override
          public void onAnimationStart(Animator animation) {
            mLog.debug("cancel animation start");
          }

          @Override
          public void onAnimationRepeat(Animator animation) {
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            mLog.debug("cancel animation end");
            // Setting the final values directly leaves the row at offset 0 and opacity 1 once the
            // animation finishes.
            ViewHelper.setTranslationX(listItem, 0.0F);
            ViewHelper.setAlpha(listItem, 1.0F);
          }

          @Override
          public void onAnimationCancel(Animator animation) {
          }
        });
  }

}
