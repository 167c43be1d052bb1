/*
 * Connects the sent cards fragment's list and empty view to its inflated layout through Butter
 * Knife. Both lookups are required, so a layout missing R.id.undelivered_listview or
 * R.id.empty_layout fails at bind time with an exception naming the field. unbind nulls both
 * fields before delegating to the parent, and a second call throws because the target reference is
 * already cleared.
 */
package com.ixlenex.android.activities.gifts.manage.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.view.EmptyRecyclerView;
import com.ixlenex.android.widget.EmptyViewWidget;

public class TrackSentCardsFragment_ViewBinding extends GyftFragment_ViewBinding {
  private TrackSentCardsFragment target;

  @UiThread
  public TrackSentCardsFragment_ViewBinding(TrackSentCardsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.undelivered_listview, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyViewWidget.class);
  }

  @Override
  public void unbind() {
    TrackSentCardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    super.unbind();
  }
}
