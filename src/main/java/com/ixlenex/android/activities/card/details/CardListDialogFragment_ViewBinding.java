/*
 * Sets the dialog's list, heading and total views by id from the inflated layout, and clears them
 * on unbind.
 */
package com.ixlenex.android.activities.card.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class CardListDialogFragment_ViewBinding implements Unbinder
{
    private CardListDialogFragment target;

    @UiThread
    public CardListDialogFragment_ViewBinding(CardListDialogFragment target, View source)
    {
        this.target = target;

        // Throws, naming the field, if the layout has no view with this id or the view has the
        // wrong type.
        target.mCardListView = Utils.findRequiredViewAsType(source, R.id.card_list_view, "field 'mCardListView'", RecyclerView.class);
        target.mCardListHeading = Utils.findRequiredViewAsType(source, R.id.card_list_heading, "field 'mCardListHeading'", TextView.class);
        target.mCardListTotal = Utils.findRequiredViewAsType(source, R.id.card_list_total, "field 'mCardListTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CardListDialogFragment target = this.target;
        // Calling unbind a second time throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardListView = null;
        target.mCardListHeading = null;
        target.mCardListTotal = null;
    }
}
