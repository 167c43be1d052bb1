/*
 * Binds the views of PointsFragment's layout to its fields and releases them again. The
 * constructor has the base binding handle the inherited fields, then fills five fields by id.
 * unbind clears them, and it works only once per binding.
 */
package com.ixlenex.android.activities.wallet;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class PointsFragment_ViewBinding extends GyftFragment_ViewBinding {
  private PointsFragment target;

  @UiThread
  public PointsFragment_ViewBinding(PointsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type.
    // The quoted field name appears in that exception's message.
    target.mCurrentPoints = Utils.findRequiredViewAsType(source, R.id.current_points, "field 'mCurrentPoints'", TextView.class);
    target.mCurrentPointsValue = Utils.findRequiredViewAsType(source, R.id.current_points_value, "field 'mCurrentPointsValue'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mInstructions = Utils.findRequiredViewAsType(source, R.id.instruction_body, "field 'mInstructions'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.shop_now, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    PointsFragment target = this.target;
    // A second unbind fails loudly here instead of silently nulling fields again. The subclass
    // fields are cleared before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPoints = null;
    target.mCurrentPointsValue = null;
    target.mWebview = null;
    target.mInstructions = null;
    target.mButton = null;

    super.unbind();
  }
}
