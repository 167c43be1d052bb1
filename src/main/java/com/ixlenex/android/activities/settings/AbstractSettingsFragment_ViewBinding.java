/*
 * Binds the settings list to the fragment's list field when the view is created and clears it on
 * unbind. Each binding serves one target once, because unbind nulls its own reference and a second
 * call throws.
 */
package com.ixlenex.android.activities.settings;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

/**
 * Setting Fragment View Binding
 */
public class AbstractSettingsFragment_ViewBinding extends GyftFragment_ViewBinding {
    private AbstractSettingsFragment target;

    @UiThread
    public AbstractSettingsFragment_ViewBinding(AbstractSettingsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Fails at once if the layout has no ListView under this id.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    }

    @Override
    public void unbind() {
        AbstractSettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;

        super.unbind();
    }
}
