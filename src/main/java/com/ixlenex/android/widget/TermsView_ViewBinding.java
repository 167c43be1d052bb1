/*
 * The constructor looks up each view by id under the source view and stores it in the target's
 * field. unbind then clears those fields and drops the target.
 */
package com.ixlenex.android.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

/**
 * Binds the header, the fold indicator and the content of a TermsView. Subclass bindings bind
 * their own views after these.
 */
public class TermsView_ViewBinding implements Unbinder {
  private TermsView target;

  @UiThread
  public TermsView_ViewBinding(TermsView target) {
    // The view itself serves as the root searched for its child ids.
    this(target, target);
  }

  @UiThread
  public TermsView_ViewBinding(TermsView target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the message names the field.
    target.mHeader = Utils.findRequiredView(source, R.id.terms_header, "field 'mHeader'");
    // This version also checks that the view is an ImageView before assigning it.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.drop_down_indicator, "field 'mIndicator'", ImageView.class);
    target.mContent = Utils.findRequiredView(source, R.id.terms_content, "field 'mContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsView target = this.target;
    // A second unbind throws, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mIndicator = null;
    target.mContent = null;
  }
}
