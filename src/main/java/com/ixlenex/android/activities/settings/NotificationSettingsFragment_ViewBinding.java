/*
 * Binds the fragment's settings container, a ViewGroup under the settingsParent id, when the view
 * is created. Unbind nulls it before releasing the parent binding; unbinding twice throws
 * IllegalStateException.
 */
package com.ixlenex.android.activities.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

/**
 * Notification Settings Fragment View Binding
 */
public class NotificationSettingsFragment_ViewBinding extends GyftFragment_ViewBinding {
    private NotificationSettingsFragment target;

    @UiThread
    public NotificationSettingsFragment_ViewBinding(NotificationSettingsFragment target, View source) {
        super(target, source);

        this.target = target;

        // This container must be set before onViewCreated adds the settings into it.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.settingsParent, "field 'rootView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        NotificationSettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;

        super.unbind();
    }
}
