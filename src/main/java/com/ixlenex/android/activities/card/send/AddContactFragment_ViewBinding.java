/*
 * Binds AddContactFragment's three form fields and routes clicks on the proceed button to its
 * onClick, passing along the clicked view. unbind may run only once: it nulls the fields, detaches
 * the listener and then unbinds the parent.
 */
package com.ixlenex.android.activities.card.send;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class AddContactFragment_ViewBinding extends GyftFragment_ViewBinding {
  private AddContactFragment target;

  /**
   * The proceed button has no field on the fragment, so this reference is the only way unbind can
   * reach it.
   */
  private View proceedButtonView;

  @UiThread
  public AddContactFragment_ViewBinding(final AddContactFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", FormEditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", FormEditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", FormEditText.class);
    // Looked up only to attach the handler; no fragment field is set.
    view = Utils.findRequiredView(source, R.id.proceed, "method 'onClick'");

    proceedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, because onClick switches on its id.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddContactFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mEmail = null;
    target.mMobile = null;

    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;

    super.unbind();
  }
}
