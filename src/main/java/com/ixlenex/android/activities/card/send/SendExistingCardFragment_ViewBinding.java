/*
 * Binds the card list and its empty-state widget for SendExistingCardFragment and clears them
 * again. The constructor lets the parent bind first and then looks up both ids, raising an error
 * if either is missing or of the wrong type. unbind must run only once; it nulls both fields and
 * then calls the parent's unbind.
 */
package com.ixlenex.android.activities.card.send;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.view.EmptyRecyclerView;
import com.ixlenex.android.widget.EmptyViewWidget;

public class SendExistingCardFragment_ViewBinding
  extends GyftFragment_ViewBinding
{
  private SendExistingCardFragment target;
  
  @UiThread
  public SendExistingCardFragment_ViewBinding(SendExistingCardFragment target, View view)
  {
    super(target, view);
    this.target = target;
    target.mCards = Utils.findRequiredViewAsType(view, R.id.scrollableview, "field 'mCards'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(view, R.id.empty_layout, "field 'mEmptyView'", EmptyViewWidget.class);
  }
  
  @Override
  public void unbind()
  {
    SendExistingCardFragment target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mCards = null;
    target.mEmptyView = null;
    super.unbind();
  }
}
