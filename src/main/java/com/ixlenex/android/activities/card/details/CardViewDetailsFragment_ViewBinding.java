/*
 * Connects CardViewDetailsFragment to its layout. The constructor stores each required view in the
 * fragment's fields and wires the edit button to the fragment's onClick. unbind nulls those fields
 * and removes the listener before the superclass cleans up. A missing or mistyped view throws
 * during binding, naming the field, and a second unbind throws as well.
 */
package com.ixlenex.android.activities.card.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.melnykov.fab.FloatingActionButton;

public class CardViewDetailsFragment_ViewBinding extends GyftFragment_ViewBinding {
  private CardViewDetailsFragment target;

  /**
   * Kept so unbind can detach the click listener after editFab has been nulled on the fragment.
   */
  private View boundEditFabView;

  @UiThread
  public CardViewDetailsFragment_ViewBinding(final CardViewDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCardValueField = Utils.findRequiredViewAsType(source, R.id.current_value, "field 'mCardValueField'", TextView.class);
    target.mCardNumberField = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumberField'", TextView.class);
    target.mPinField = Utils.findRequiredViewAsType(source, R.id.pin, "field 'mPinField'", TextView.class);
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'mNotes'", TextView.class);
    target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.expiry_date, "field 'mExpiryDate'", TextView.class);
    target.mRequiredAdditionalFields = Utils.findRequiredViewAsType(source, R.id.requiredAdditionalFields, "field 'mRequiredAdditionalFields'", ViewGroup.class);
    target.mOptionalFieldsWrapper = Utils.findRequiredViewAsType(source, R.id.optional_fields_wrapper, "field 'mOptionalFieldsWrapper'", ViewGroup.class);
    target.mCardDetailsList = Utils.findRequiredViewAsType(source, R.id.card_details_list, "field 'mCardDetailsList'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.edit_fab, "field 'editFab' and method 'onClick'");
    target.editFab = Utils.castView(view, R.id.edit_fab, "field 'editFab'", FloatingActionButton.class);
    boundEditFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The clicked view is passed through, which is why onClick checks its id before acting.
        // The debouncing wrapper ignores a repeat tap until the main thread re-enables clicks.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CardViewDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardValueField = null;
    target.mCardNumberField = null;
    target.mPinField = null;
    target.mNotes = null;
    target.mExpiryDate = null;
    target.mRequiredAdditionalFields = null;
    target.mOptionalFieldsWrapper = null;
    target.mCardDetailsList = null;
    target.editFab = null;

    // Removing the listener drops its captured reference to the fragment.
    boundEditFabView.setOnClickListener(null);
    boundEditFabView = null;

    super.unbind();
  }
}
