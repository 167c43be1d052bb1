/*
 * Sets the edit fragment's view fields from the inflated layout by id, after the parent binding
 * has set its own. unbind clears them again before handing on to the parent.
 */
package com.ixlenex.android.activities.card.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.widget.AdvancedFormEditText;

public class CardEditDetailsFragment_ViewBinding extends GyftFragment_ViewBinding
{
    private CardEditDetailsFragment target;

    @UiThread
    public CardEditDetailsFragment_ViewBinding(CardEditDetailsFragment target, View source)
    {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong type, naming the
        // field in the message.
        target.mCardValueField = Utils.findRequiredViewAsType(source, R.id.current_value, "field 'mCardValueField'", AdvancedFormEditText.class);
        target.mCardNumberField = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumberField'", AdvancedFormEditText.class);
        target.mPinField = Utils.findRequiredViewAsType(source, R.id.pin, "field 'mPinField'", AdvancedFormEditText.class);
        target.mNotes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'mNotes'", AdvancedFormEditText.class);
        target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.expiry_date, "field 'mExpiryDate'", TextView.class);
        target.mRequiredAdditionalFields = Utils.findRequiredViewAsType(source, R.id.requiredAdditionalFields, "field 'mRequiredAdditionalFields'", ViewGroup.class);
        target.mCardDetailsList = Utils.findRequiredViewAsType(source, R.id.card_details_list, "field 'mCardDetailsList'", ViewGroup.class);
    }

    @Override
    public void unbind()
    {
        CardEditDetailsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardValueField = null;
        target.mCardNumberField = null;
        target.mPinField = null;
        target.mNotes = null;
        target.mExpiryDate = null;
        target.mRequiredAdditionalFields = null;
        target.mCardDetailsList = null;

        // The parent's fields are cleared last, after this class has cleared its own.
        super.unbind();
    }
}
