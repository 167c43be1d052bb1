/*
 * Connects the pager fragment's view fields to its inflated layout through Butter Knife. The
 * constructor looks up the pager and the tab strip, and unbind clears both before delegating to
 * the parent; a second unbind throws because the target reference is already cleared.
 */
package com.ixlenex.android.activities.generic.pager;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class GyftPagerFragment_ViewBinding extends GyftFragment_ViewBinding {
  private GyftPagerFragment target;

  @UiThread
  public GyftPagerFragment_ViewBinding(GyftPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    // The pager is required and a missing R.id.pager fails with an exception naming the field; the
    // tab strip below is optional and leaves mTabs null when absent.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findOptionalViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    GyftPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;

    super.unbind();
  }
}
