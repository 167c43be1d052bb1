/*
 * Looks up the archived-card list and its empty placeholder in the inflated view and stores them
 * on the fragment. Unbind clears both fields, so the fragment stops holding those views.
 */
package com.ixlenex.android.activities.settings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.view.EmptyRecyclerView;
import com.ixlenex.android.widget.EmptyViewWidget;

/**
 * Archived Cards Fragment View Binding
 */
public class ArchivedCardsFragment_ViewBinding extends GyftFragment_ViewBinding {
    private ArchivedCardsFragment target;

    @UiThread
    public ArchivedCardsFragment_ViewBinding(ArchivedCardsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mCardListView = Utils.findRequiredViewAsType(source, R.id.card_list_view, "field 'mCardListView'", EmptyRecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyViewWidget.class);
    }

    @Override
    public void unbind() {
        ArchivedCardsFragment target = this.target;
        // A second unbind fails here because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardListView = null;
        target.mEmptyLayout = null;

        // Parent bindings are released after this class's own fields.
        super.unbind();
    }
}
