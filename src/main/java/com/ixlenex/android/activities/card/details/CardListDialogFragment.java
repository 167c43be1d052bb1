/*
 * Shows a dialog that lists a merchant's cards with a heading, the card count and their total
 * balance. When a card is tapped, it is passed to the caller's callback and the dialog closes. The
 * merchant, card list and mode go in through the arguments bundle in createCardListDialogFragment
 * and are read back in onCreate. The callback is set straight on the instance.
 */
package com.ixlenex.android.activities.card.details;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.GyftDialogFragment;
import com.ixlenex.android.adapters.CardDetailsDialogCardListAdapter;
import com.ixlenex.android.adapters.GenericRecyclerViewAdapter;
import com.ixlenex.android.models.CardsListWrapper;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.CardUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CardListDialogFragment extends GyftDialogFragment implements GenericRecyclerViewAdapter.OnItemClickListener<Card>
{
    public static final String EXTRA_CARDS_LIST = "extra_cards_list";
    public static final String EXTRA_MODE = "extra_mode";

    @BindView(R.id.card_list_view)
    RecyclerView mCardListView;
    @BindView(R.id.card_list_heading)
    TextView mCardListHeading;
    @BindView(R.id.card_list_total)
    TextView mCardListTotal;

    private Merchant mMerchant;
    private List<Card> mCardsList;
    private ItemSelectedCallback itemSelectedCallback;

    /**
     * mode is stored under EXTRA_MODE and only decides which screen name getScreenName returns.
     */
    public static void createCardListDialogFragment(GyftActivity gyftActivity, Merchant merchant, List<Card> mCardsList, ItemSelectedCallback itemSelectedCallback, boolean mode)
    {
        CardListDialogFragment cardListDialogFragment = new CardListDialogFragment();
        Bundle bundle = new Bundle();
        cardListDialogFragment.setItemSelectedCallback(itemSelectedCallback);
        bundle.putSerializable("extra_merchant", merchant);
        // The list is wrapped so it can be stored as a single Serializable value.
        bundle.putSerializable(EXTRA_CARDS_LIST, new CardsListWrapper(mCardsList));
        bundle.putSerializable(EXTRA_MODE, mode);
        cardListDialogFragment.setArguments(bundle);
        cardListDialogFragment.show(gyftActivity.getSupportFragmentManager(), "card_list_dialog");
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_card_list_dialog;
    }

    @Override
    public String getScreenName()
    {
        // Missing arguments or a missing mode both count as false.
        if(getArguments() != null && getArguments().getBoolean(EXTRA_MODE, false))
        {
            return "send from card stack";
        }
        return "card stack view";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The key "extra_merchant" here must match the one written in
        // createCardListDialogFragment.
        mMerchant = (Merchant) getArguments().getSerializable("extra_merchant");
        mCardsList = ((CardsListWrapper) getArguments().get(EXTRA_CARDS_LIST)).getCardList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // For a merchant named Coffee with three cards, the heading reads "Coffee (3)".
        mCardListHeading.setText(String.format("%s (%d)", mMerchant.getName(), mCardsList.size()));

        // Compute card balances.
        BigDecimal cardTotalBalanceValue = BigDecimal.ZERO;
        // Adds up each card's current balance, starting from zero, so an empty list shows a total
        // of zero.
        for (Card card : mCardsList)
        {
            BigDecimal currentBalance = card.getCurrentBalance(getGyftActivity().getHelper());
            cardTotalBalanceValue = cardTotalBalanceValue.add(currentBalance);
        }
        mCardListTotal.setText(CardUtil.getFormattedCurrency(cardTotalBalanceValue));

        mCardListView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mCardListView.setLayoutManager(linearLayoutManager);
        mCardListView.setAdapter(new CardDetailsDialogCardListAdapter(getGyftActivity(), mCardsList, mMerchant, this));
    }

    @Override
    public void onClick(GenericRecyclerViewAdapter.ViewHolder holder, Card object, int position)
    {
        // The callback is optional; the dialog is dismissed either way.
        if (itemSelectedCallback != null)
        {
            itemSelectedCallback.onItemSelectected(object);
        }
        dismiss();
    }

    public void setItemSelectedCallback(ItemSelectedCallback itemSelectedCallback)
    {
        this.itemSelectedCallback = itemSelectedCallback;
    }

    /**
     * The callback type is Serializable, and subclasses say what happens to the chosen card.
     */
    public static abstract class ItemSelectedCallback implements Serializable
    {
        public abstract void onItemSelectected(Card selectedCard);
    }
}
