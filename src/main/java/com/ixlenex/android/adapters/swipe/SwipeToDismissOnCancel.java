/*
 * A single-method callback; the implementation shown animates a row back into place.
 */
package com.ixlenex.android.adapters.swipe;

public interface SwipeToDismissOnCancel {
  void onCancel();
}
