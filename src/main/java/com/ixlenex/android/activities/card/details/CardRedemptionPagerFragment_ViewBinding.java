/*
 * Connects CardRedemptionPagerFragment to its layout by storing the required pager view in
 * mViewPager, and nulls it again in unbind. Binding throws if the pager id is missing or is not a
 * CardViewPager.
 */
package com.ixlenex.android.activities.card.details;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.widget.CardViewPager;

public class CardRedemptionPagerFragment_ViewBinding extends GyftFragment_ViewBinding {
  private CardRedemptionPagerFragment target;

  @UiThread
  public CardRedemptionPagerFragment_ViewBinding(CardRedemptionPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", CardViewPager.class);
  }

  @Override
  public void unbind() {
    CardRedemptionPagerFragment target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    super.unbind();
  }
}
