/*
 * Binds the OK button of the migration dialog fragment to its mButton field and releases it on
 * unbind. Unbind may run only once per binding.
 */
package com.ixlenex.android.activities.wallet;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class GyftBalanceMigrationDialogFragment_ViewBinding implements Unbinder {
  private GyftBalanceMigrationDialogFragment target;

  @UiThread
  public GyftBalanceMigrationDialogFragment_ViewBinding(GyftBalanceMigrationDialogFragment target,
      View source) {
    this.target = target;

    // The field name string appears in the error raised when btn_ok is missing or not a Button.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GyftBalanceMigrationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
  }
}
