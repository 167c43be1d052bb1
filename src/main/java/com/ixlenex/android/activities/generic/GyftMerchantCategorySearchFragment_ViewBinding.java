/*
 * Extends the toolbar bindings with the required recycler view and empty-state layout of the
 * category search fragment.
 */
package com.ixlenex.android.activities.generic;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.view.EmptyRecyclerView;
import com.ixlenex.android.widget.EmptyViewWidget;

public class GyftMerchantCategorySearchFragment_ViewBinding extends GyftFragment_ViewBinding {
  private GyftMerchantCategorySearchFragment target;

  @UiThread
  public GyftMerchantCategorySearchFragment_ViewBinding(GyftMerchantCategorySearchFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Required lookups throw at bind time if the layout lacks either id, unlike the optional
    // toolbar lookups in the parent binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stores, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyViewWidget.class);
  }

  @Override
  public void unbind() {
    GyftMerchantCategorySearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    // Subclass fields are cleared first, and then the parent clears the toolbar fields and its own
    // target.
    super.unbind();
  }
}
