/*
 * Binds BalanceFragment's recycler view and balance text from the inflated view and clears them on
 * unbind. The parent binding runs first when binding and last when unbinding, so it handles the
 * base fragment's fields.
 */
package com.ixlenex.android.activities.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class BalanceFragment_ViewBinding extends GyftFragment_ViewBinding {
  private BalanceFragment target;

  @UiThread
  public BalanceFragment_ViewBinding(BalanceFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or of another type; the quoted field name
    // goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scrollableview, "field 'mRecyclerView'", RecyclerView.class);
    target.mCurrentBalance = Utils.findRequiredViewAsType(source, R.id.current_balance, "field 'mCurrentBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCurrentBalance = null;

    super.unbind();
  }
}
