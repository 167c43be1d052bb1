/*
 * Connects TransactionsFragment's list and hint views to the inflated layout by id, after the base
 * class bindings, and sets them back to null in unbind.
 */
package com.ixlenex.android.activities.card.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class TransactionsFragment_ViewBinding extends GyftFragment_ViewBinding {
  private TransactionsFragment target;

  @UiThread
  public TransactionsFragment_ViewBinding(TransactionsFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails if the id is missing from the layout or the view has a different
    // type.
    target.mTransactionsList = Utils.findRequiredViewAsType(source, R.id.transactions, "field 'mTransactionsList'", RecyclerView.class);
    target.mTransactionsHint = Utils.findRequiredViewAsType(source, R.id.transactions_hint, "field 'mTransactionsHint'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionsFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransactionsList = null;
    target.mTransactionsHint = null;

    // The base class bindings are released after this class's own fields.
    super.unbind();
  }
}
