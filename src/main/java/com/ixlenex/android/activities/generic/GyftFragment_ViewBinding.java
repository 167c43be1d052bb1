/*
 * Binds the optional toolbar, back button and title views of a GyftFragment from its inflated
 * view, and clears them again on unbind.
 */
package com.ixlenex.android.activities.generic;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class GyftFragment_ViewBinding implements Unbinder {
  private GyftFragment target;

  @UiThread
  public GyftFragment_ViewBinding(GyftFragment target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout has no view with that id, so layouts
    // without a toolbar still bind.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarBack = Utils.findOptionalViewAsType(source, R.id.toolbarBack, "field 'mToolbarBack'", ImageButton.class);
    target.mToolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbarTitle, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GyftFragment target = this.target;
    // A second unbind throws because target is cleared on the first. Subclass bindings reach this
    // through the @CallSuper contract.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
  }
}
