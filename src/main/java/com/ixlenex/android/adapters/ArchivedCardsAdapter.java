/*
 * Shows archived cards in a RecyclerView. The data provider loads them from the card DAO, and
 * onPostRefresh builds a merchant index for them. onBindViewHolder joins each card to its merchant
 * through that index to show the name and icon beside the formatted balance. Rows whose merchant
 * is missing still show a balance, with a not-found label and no icon.
 */
package com.ixlenex.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.CardUtil;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Lists the archived cards, one wallet-style row each with the merchant's icon and name and the
 * card's balance.
 */
public class ArchivedCardsAdapter extends GenericRecyclerViewAdapter<Card> {

    /** Merchant id to merchant, rebuilt after each load. */
    private Map<String, Merchant> mMerchantIndex;

    public ArchivedCardsAdapter(GyftActivity activity, OnItemClickListener<Card> clickListener) {
        super(activity, new DataProvider<Card>() {
            @Override
            public List<Card> load(GyftActivity activity) {
                // Runs on each load with the activity passed in; the order returned is the order
                // shown.
                return activity.getHelper().getCardDao().getArchivedCards();
            }
        }, clickListener);
    }

    @Override
    public void onPostRefresh(GyftActivity activity) {
        // Queries the archived cards again to build the index; until this first runs the index is
        // null and every row shows as not found.
        mMerchantIndex = activity.getHelper().getMerchantDao().indexMerchantsForCards(activity.getHelper().getCardDao().getArchivedCards());
    }

    /** The cards keep the order the card DAO returns. */
    @Override
    public Comparator<Card> getDefaultSorting() {
        return null;
    }

    @Override
    public boolean filterMatched(Card card, CharSequence constraint) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate2(parent, R.layout.wallet_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        Card card = getItem(position);
        // A null index and an unknown merchant id are handled alike, both giving a null merchant.
        Merchant merchant = mMerchantIndex == null ? null : mMerchantIndex.get(card.getMerchantId());

        // Set before the merchant check so every row shows its balance, found or not.
        holder.balance.setText(CardUtil.getFormattedCurrency(card.getCurrentBalance()));
        // Cancels any icon load still pending for the recycled view, so an earlier row's icon
        // cannot land in this one.
        Glide.with(holder.itemView.getContext()).clear(holder.icon);
        if (merchant == null) {
            holder.merchantName.setText(R.string.not_found);
            // Clears the image left from this holder's previous binding.
            holder.icon.setImageBitmap(null);
            return;
        }
        holder.merchantName.setText(merchant.getName());
        String url = mUrlConfiguration != null ? mUrlConfiguration.getMerchantIconUrl(merchant) : null;
        if (url != null) {
            Glide.with(holder.itemView.getContext()).load(url.replace("http://", "https://")).into(holder.icon);
        } else {
            holder.icon.setImageBitmap(null);
        }
    }

    public class ViewHolder extends GenericRecyclerViewAdapter<Card>.ViewHolder {
        public final ImageView icon;
        public final TextView merchantName;
        public final TextView balance;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            merchantName = (TextView) itemView.findViewById(R.id.merchant_name);
            balance = (TextView) itemView.findViewById(R.id.balance);
        }
    }
}
