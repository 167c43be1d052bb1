/*
 * Binds the five views of WalletFragment's layout to its fields and releases them. The base
 * binding handles the inherited fields first, then the constructor fills the pull-to-refresh
 * layout, card list, empty view, add button and currency header. WalletFragment's onViewCreated
 * then configures these bound views.
 */
package com.ixlenex.android.activities.wallet;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.view.EmptyRecyclerView;
import com.ixlenex.android.widget.EmptyViewWidget;
import com.ixlenex.android.widget.MultiSwipeRefreshLayout;
import com.ixlenex.android.widget.VirtualCurrencyBarView;

public class WalletFragment_ViewBinding extends GyftFragment_ViewBinding {
  private WalletFragment target;

  @UiThread
  public WalletFragment_ViewBinding(WalletFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the source view or has another view type. The
    // quoted field name appears in that error.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mPullToRefreshLayout'", MultiSwipeRefreshLayout.class);
    target.mCards = Utils.findRequiredViewAsType(source, R.id.cards_list, "field 'mCards'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyView'", EmptyViewWidget.class);
    target.addCardFab = Utils.findRequiredViewAsType(source, R.id.add_card, "field 'addCardFab'", FloatingActionButton.class);
    target.mVirtualCurrencyBarView = Utils.findRequiredViewAsType(source, R.id.vc_header, "field 'mVirtualCurrencyBarView'", VirtualCurrencyBarView.class);
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // Calling unbind twice throws. The target reference is dropped before the fields are nulled,
    // and super.unbind runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshLayout = null;
    target.mCards = null;
    target.mEmptyView = null;
    target.addCardFab = null;
    target.mVirtualCurrencyBarView = null;

    super.unbind();
  }
}
