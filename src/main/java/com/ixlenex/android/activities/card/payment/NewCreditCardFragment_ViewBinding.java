/*
 * Binds NewCreditCardFragment's annotated view fields to the views of an inflated layout, and
 * clears them again. The constructor lets the parent binding handle the base fragment's fields
 * first, then looks up each view by id and assigns it directly to the fragment's field. unbind
 * nulls those fields so the fragment no longer holds the views, and lets the parent clear its own
 * fields last.
 */
package com.ixlenex.android.activities.card.payment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.andreabaccega.widget.FormAutoCompleteTextView;
import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.widget.AdvancedFormEditText;

public class NewCreditCardFragment_ViewBinding extends GyftFragment_ViewBinding {
  /**
   * Holds the fragment only between construction and unbind; null marks the bindings as already
   * cleared.
   */
  private NewCreditCardFragment target;

  @UiThread
  public NewCreditCardFragment_ViewBinding(NewCreditCardFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given type;
    // the quoted text names the field in that error.
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.add_credit_card_name, "field 'nameEditText'", FormEditText.class);
    target.numberEditText = Utils.findRequiredViewAsType(source, R.id.add_credit_card_number, "field 'numberEditText'", FormEditText.class);
    target.monthEditText = Utils.findRequiredViewAsType(source, R.id.add_credit_card_month, "field 'monthEditText'", FormEditText.class);
    target.yearEditText = Utils.findRequiredViewAsType(source, R.id.add_credit_card_year, "field 'yearEditText'", FormEditText.class);
    target.cvvEditText = Utils.findRequiredViewAsType(source, R.id.add_credit_card_cvv, "field 'cvvEditText'", FormEditText.class);
    target.address1EditText = Utils.findRequiredViewAsType(source, R.id.add_credit_card_address, "field 'address1EditText'", FormAutoCompleteTextView.class);
    target.address2EditText = Utils.findRequiredViewAsType(source, R.id.add_credit_card_address2, "field 'address2EditText'", AdvancedFormEditText.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.add_credit_card_city, "field 'cityEditText'", FormEditText.class);
    target.regionEditText = Utils.findRequiredViewAsType(source, R.id.add_credit_card_region, "field 'regionEditText'", FormAutoCompleteTextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.add_credit_card_country, "field 'countryTextView'", TextView.class);
    target.zipEditText = Utils.findRequiredViewAsType(source, R.id.add_credit_card_zip, "field 'zipEditText'", FormEditText.class);
    target.saveCreditCardButton = Utils.findRequiredViewAsType(source, R.id.save_credit_card, "field 'saveCreditCardButton'", Button.class);
    target.mSaveCardCheckbox = Utils.findRequiredViewAsType(source, R.id.save_card_checkbox, "field 'mSaveCardCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NewCreditCardFragment target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so no fragment code may touch them until a
    // new binding is made.
    target.nameEditText = null;
    target.numberEditText = null;
    target.monthEditText = null;
    target.yearEditText = null;
    target.cvvEditText = null;
    target.address1EditText = null;
    target.address2EditText = null;
    target.cityEditText = null;
    target.regionEditText = null;
    target.countryTextView = null;
    target.zipEditText = null;
    target.saveCreditCardButton = null;
    target.mSaveCardCheckbox = null;

    // The parent is unbound last, the reverse of the order in the constructor.
    super.unbind();
  }
}
