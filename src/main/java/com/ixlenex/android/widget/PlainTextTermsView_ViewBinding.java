/*
 * Extends the TermsView binding so it also binds the terms text view. The parent's fields are
 * bound first and cleared last.
 */
package com.ixlenex.android.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class PlainTextTermsView_ViewBinding extends TermsView_ViewBinding {
  private PlainTextTermsView target;

  @UiThread
  public PlainTextTermsView_ViewBinding(PlainTextTermsView target) {
    this(target, target);
  }

  @UiThread
  public PlainTextTermsView_ViewBinding(PlainTextTermsView target, View source) {
    // The superclass binding runs first, so the inherited fields are set before this subclass
    // field.
    super(target, source);

    this.target = target;

    target.mTermsText = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_text, "field 'mTermsText'", TextView.class);
  }

  @Override
  public void unbind() {
    PlainTextTermsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsText = null;

    // This class's own field is cleared and guarded before it delegates. The parent then clears
    // its fields and does its own already-cleared check.
    super.unbind();
  }
}
