/*
 * Binds the pager, the indicator and the get-started text into TutorialPagerFragment, and sends
 * clicks on that text to the fragment's onClick through a debouncing listener. The clicked view is
 * kept so unbind can remove its listener. unbind also nulls the fragment's fields and then hands
 * off to the parent binding.
 */
package com.ixlenex.android.activities.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.viewpagerindicator.UnderlinePageIndicator;

public class TutorialPagerFragment_ViewBinding extends GyftFragment_ViewBinding {
  private TutorialPagerFragment target;

  private View getStartedView;

  @UiThread
  public TutorialPagerFragment_ViewBinding(final TutorialPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", UnderlinePageIndicator.class);
    // One lookup serves both the field and the click handler, and the error description names
    // both.
    view = Utils.findRequiredView(source, R.id.get_started, "field 'mGetStarted' and method 'onClick'");
    target.mGetStarted = Utils.castView(view, R.id.get_started, "field 'mGetStarted'", TextView.class);
    getStartedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on because onClick dispatches on its id.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TutorialPagerFragment target = this.target;
    // A repeat unbind fails here rather than dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mGetStarted = null;

    getStartedView.setOnClickListener(null);
    getStartedView = null;

    super.unbind();
  }
}
