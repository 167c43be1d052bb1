/*
 * Dialog showing the tracking info layout under the screen name "sent cards help"; the sent cards
 * list opens it from its options menu.
 */
package com.ixlenex.android.activities.gifts.manage.fragments;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftDialogFragment;

public class TrackingInfoFragment extends GyftDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tracking_info;
    }

    @Override
    public String getScreenName() {
        return "sent cards help";
    }
}
