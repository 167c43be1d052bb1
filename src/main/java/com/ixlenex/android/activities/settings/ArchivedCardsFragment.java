/*
 * Shows archived cards in a vertical list, with a placeholder layout for when there are none.
 * onCreateView inflates the layout. onViewCreated then sets the toolbar title, attaches the
 * adapter and placeholder, and hides the host's tabs. Tapping a card goes either to a dialog or to
 * the card details screen, chosen by the card's merchant id.
 */
package com.ixlenex.android.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.BalanceCardDialogFragment;
import com.ixlenex.android.activities.card.details.CardDetailsActivity;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.adapters.ArchivedCardsAdapter;
import com.ixlenex.android.adapters.GenericRecyclerViewAdapter;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.view.EmptyRecyclerView;
import com.ixlenex.android.widget.EmptyViewWidget;

public class ArchivedCardsFragment extends GyftFragment implements GenericRecyclerViewAdapter.OnItemClickListener<Card> {

    @BindView(R.id.card_list_view)
    EmptyRecyclerView mCardListView;

    @BindView(R.id.empty_layout)
    EmptyViewWidget mEmptyLayout;

    private ArchivedCardsAdapter mAdapter;


    @Override
    public String getTitle() {
        return getString(R.string.archived_cards);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_archived_cards, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title and tab steps are skipped when getMainActivity returns null, so the list still
        // works without that host.
        if (getMainActivity() != null) {
            getMainActivity().setToolbarTitle(getTitle());
        }

        // Tells the RecyclerView that adapter changes may alter its own size.
        mCardListView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mCardListView.setLayoutManager(layoutManager);

        mAdapter = new ArchivedCardsAdapter(getGyftActivity(), this);
        mCardListView.setAdapter(mAdapter);
        // Registers the placeholder with the list so it can be shown when there are no archived
        // cards.
        mCardListView.setEmptyView(mEmptyLayout);

        if (getMainActivity() != null) {
            getMainActivity().getTabs().setVisibility(View.GONE);
        }
    }

    /**
     * The merchant id is compared with the fixed literal on the left, so a card with a null
     * merchant id does not throw and goes to the details screen.
     */
    @Override
    public void onClick(GenericRecyclerViewAdapter.ViewHolder holder, Card item, int position) {

        // The balance card opens its own dialog instead of the card details screen
        if ("1433331543731_876".equals(item.getMerchantId())) {
            BalanceCardDialogFragment.createBalanceCardDialogFragment(getGyftActivity(), item, null);
        } else {
            Intent intent = CardDetailsActivity.getIntent(getGyftActivity(), item.getId());
            startActivity(intent);
        }
    }

    @Override
    public String getScreenName() {
        return "archived cards";
    }
}
