/*
 * Shows a two-tab history screen, sent cards tracking first and order history second, inside the
 * base pager layout. After the view is built it also sets the activity toolbar title.
 */
package com.ixlenex.android.activities.gifts.manage.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.pager.GyftPagerFragment;
import com.ixlenex.android.activities.generic.pager.PagerAdapter;

public class HistoryPagerFragment extends GyftPagerFragment {
    @Override
    public PagerAdapter.Pages getPages() {
        // Add order is page order: position 0 is the sent cards list and position 1 the order
        // history, which is what the saved pager index refers to.
        return new PagerAdapter.Pages(getActivity()).add(R.string.title_track_sent_cards, TrackSentCardsFragment.class)
                .add(R.string.title_order_history, OrderHistoryFragment.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped when no main activity is available, leaving the toolbar title unchanged.
        if (getMainActivity() != null) {
            getMainActivity().setToolbarTitle(getTitle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_history_pager;
    }

    @Nullable
    @Override
    public String getTitle() {
        return getResources().getString(R.string.title_history_pager);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
