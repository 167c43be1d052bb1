/*
 * Shows a fixed list of one merchant's cards. The provider returns the list given to the
 * constructor on every load. Each bind draws the shared merchant's name and icon with that card's
 * balance and, where the layout has a field for it, the expiry date.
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

/**
 * The cards of one merchant in the card list dialog: each row shows the merchant's icon, the
 * card's current balance and its expiry date when it has one.
 */
public class CardDetailsDialogCardListAdapter extends GenericRecyclerViewAdapter<Card> {
    private final Merchant mMerchant;

    public CardDetailsDialogCardListAdapter(GyftActivity activity, final List<Card> cards, Merchant merchant,
                                            OnItemClickListener<Card> clickListener) {
        super(activity, new DataProvider<Card>() {
            @Override
            public List<Card> load(GyftActivity activity) {
                // The same list object each time, so a refresh shows whatever that list holds by
                // then.
                return cards;
            }
        }, clickListener);
        mMerchant = merchant;
    }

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

        // With no merchant the name is blank and no icon is loaded.
        holder.merchantName.setText(mMerchant == null ? "" : mMerchant.getName());
        // Balance is read through the activity's database helper, unlike ArchivedCardsAdapter,
        // which calls getCurrentBalance with no argument.
        holder.balance.setText(CardUtil.getFormattedCurrency(card.getCurrentBalance(mContext.getHelper())));
        // The layout may lack an expiry field, in which case findViewById left it null and this
        // step is skipped.
        if (holder.expiryDate != null) {
            // Set on each bind so a recycled row for a card without a date does not keep the date
            // of the card shown before.
            holder.expiryDate.setVisibility(card.getExpiryDate() == null ? View.GONE : View.VISIBLE);
            if (card.getExpiryDate() != null) {
                holder.expiryDate.setText(card.getExpiryDate().toString("MMM d, yyyy"));
            }
        }
        // Every row uses the same merchant, so all rows get the same icon address.
        String url = (mMerchant != null && mUrlConfiguration != null) ? mUrlConfiguration.getMerchantIconUrl(mMerchant) : null;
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
        public final TextView expiryDate;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            merchantName = (TextView) itemView.findViewById(R.id.merchant_name);
            balance = (TextView) itemView.findViewById(R.id.balance);
            expiryDate = (TextView) itemView.findViewById(R.id.expiry_date);
        }
    }
}
