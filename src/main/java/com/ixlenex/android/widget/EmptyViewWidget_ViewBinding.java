/*
 * Connects EmptyViewWidget's fields to views in its inflated layout by ID and clears them again on
 * unbind. Construction must happen after the layout exists, and unbind may run only once per
 * instance.
 */
package com.ixlenex.android.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class EmptyViewWidget_ViewBinding implements Unbinder {
  private EmptyViewWidget target;

  @UiThread
  public EmptyViewWidget_ViewBinding(EmptyViewWidget target) {
    // The widget inflates its layout into itself, so it serves as both the target and the view
    // searched for children.
    this(target, target);
  }

  @UiThread
  public EmptyViewWidget_ViewBinding(EmptyViewWidget target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_loading_layout, "field 'mLoadingLayout'", ViewGroup.class);
    target.mLoadedLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_loaded_layout, "field 'mLoadedLayout'", ViewGroup.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'mImage'", ImageView.class);
    target.mLoadingTextView = Utils.findRequiredViewAsType(source, R.id.empty_view_loading_text, "field 'mLoadingTextView'", TextView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.empty_view_text1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.empty_view_text2, "field 'mTextView2'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.empty_view_button, "field 'mButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyViewWidget target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of running on
    // a released widget.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mLoadedLayout = null;
    target.mImage = null;
    target.mLoadingTextView = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mButton = null;
  }
}
