/*
 * Inflates a layout resource with the LayoutInflater of the parent view's context, letting the
 * caller choose the root and whether to attach to it.
 */
package com.ixlenex.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {
    public static View inflate2(final ViewGroup parent, final int resource,
                                final ViewGroup root, final boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, root, attachToRoot);
    }
}
