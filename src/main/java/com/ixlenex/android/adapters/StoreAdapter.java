/*
 * Shows the shop's merchants, which the base class loads, sorts by getDefaultSorting and filters
 * by merchant name or gift card name. Whether the info card is present is read from preferences on
 * every call to getHeaderCount and getItemViewType, so closing the card changes the positions at
 * once. onBindViewHolder either fills the card and wires its close button, or fills a merchant row
 * with its section letter and icon.
 */
package com.ixlenex.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.SearchUtil;
import com.ixlenex.android.util.core.ImmutableMap;

import java.util.Comparator;
import java.util.Locale;

/**
 * The shop's merchants in name order. While the "gyft.buy.info" preference is true (the default),
 * position 0 is an info card about buying, or about sending when the flow is not for the user
 * themselves. In sticky header mode (all categories shown) a merchant whose first letter differs
 * from the one before it shows that letter as a section header.
 */
public class StoreAdapter extends GenericRecyclerViewAdapter<Merchant> {
    private static final int VIEW_TYPE_MERCHANT = 0;
    private static final int VIEW_TYPE_INFO = 1;

    /**
     * Picks the buy or send texts on the info card.
     */
    private final boolean mBuyForSelf;

    public StoreAdapter(GyftActivity context, DataProvider<Merchant> provider, boolean buyForSelf) {
        super(context, provider);
        mBuyForSelf = buyForSelf;
    }

    private boolean showInfo() {
        // Read on each call and never cached, so the header count always follows the current
        // preference.
        return mSharedPreferences.getBoolean("gyft.buy.info", true);
    }

    @Override
    public Comparator<Merchant> getDefaultSorting() {
        return new Comparator<Merchant>() {
            @Override
            public int compare(Merchant lhs, Merchant rhs) {
                // Compares lower-cased names, so case is ignored: "apple" sorts before "Best".
                return lhs.getName().toLowerCase(Locale.ENGLISH).compareTo(rhs.getName().toLowerCase(Locale.ENGLISH));
            }
        };
    }

    @Override
    public boolean filterMatched(Merchant object, CharSequence constraint) {
        // A merchant stays in the list when either of its two names matches the search text.
        return SearchUtil.isMatch(object.getName(), constraint) || SearchUtil.isMatch(object.getGiftCardName(), constraint);
    }

    @Override
    public int getHeaderCount() {
        // With the card shown, getItem(position) reads filtered[position - 1].
        return showInfo() ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getHeaderCount, or the card would cover a merchant or a merchant would
        // be drawn as a card.
        return (position == 0 && showInfo()) ? VIEW_TYPE_INFO : VIEW_TYPE_MERCHANT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_INFO) {
            ViewHolder holder = new ViewHolder(ViewInflater.inflate2(parent, R.layout.layout_inline_tutorial, parent, false));
            // Header holders report no clicks and get no divider from StoreDividerDecoration.
            holder.isHeaderView = true;
            return holder;
        }
        return new ViewHolder(ViewInflater.inflate2(parent, R.layout.item_store_merchant, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        if (getItemViewType(position) == VIEW_TYPE_INFO) {
            holder.infoTitle.setText(mBuyForSelf ? R.string.info_buy_title : R.string.info_send_title);
            holder.infoSubtitle.setText(mBuyForSelf ? R.string.info_buy_subtitle : R.string.info_send_subtitle);
            holder.icon.setImageResource(R.drawable.icn_new_card);
            // Set again on every bind, replacing the listener from any earlier bind.
            holder.infoClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dropping the preference removes the header row, so every row shifts by one.
                    mSharedPreferences.edit().putBoolean("gyft.buy.info", false).apply();
                    mAnalyticsManager.tagEvent("clicked buy info ok", mAuthenticationManager, new ImmutableMap.Builder<String, String>().build());
                    notifyDataSetChangedOverride();
                }
            });
            return;
        }

        Merchant merchant = getItem(position);
        holder.name.setText(merchant.getName());

        String letter = sectionOf(merchant);
        // Compares with the previous visible item, so a filtered list gets its own headers.
        // Example with the card shown: position 1 is the first merchant, so its section is shown;
        // "Bravo" at 3 after "Boston" at 2 shares "B", so it is hidden.
        boolean newSection = position == getHeaderCount() || !letter.equals(sectionOf(getItem(position - 1)));
        holder.section.setVisibility(mStickyHeaderMode && newSection ? View.VISIBLE : View.GONE);
        // Set even when hidden, so a recycled row never keeps an old letter.
        holder.section.setText(letter);

        String url = mUrlConfiguration != null ? mUrlConfiguration.getMerchantIconUrl(merchant) : null;
        if (url != null) {
            Glide.with(holder.itemView.getContext()).load(url.replace("http://", "https://")).into(holder.icon);
        } else {
            // Clearing cancels a load still pending from the row's previous merchant, so its icon
            // cannot land on this row.
            Glide.with(holder.itemView.getContext()).clear(holder.icon);
            holder.icon.setImageBitmap(null);
        }
    }

    /**
     * The upper-case first letter of the name; names starting with anything else share "#".
     */
    private static String sectionOf(Merchant merchant) {
        String name = merchant.getName();
        // Examples: "apple" gives "A"; "3 Rivers", an empty name and a null name all give "#".
        if (name == null || name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            return "#";
        }
        return name.substring(0, 1).toUpperCase(Locale.ENGLISH);
    }

    /**
     * One holder for both layouts; the views a layout lacks stay null.
     */
    public class ViewHolder extends GenericRecyclerViewAdapter<Merchant>.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView section;
        final TextView infoTitle;
        final TextView infoSubtitle;
        final Button infoClose;

        public ViewHolder(View itemView) {
            // The base constructor binds ButterKnife and sets the row's click listener. Then
            // findViewById returns null for any id the inflated layout lacks, so merchant rows
            // have no info views and the card has no name or section view.
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            section = (TextView) itemView.findViewById(R.id.section);
            infoTitle = (TextView) itemView.findViewById(R.id.title);
            infoSubtitle = (TextView) itemView.findViewById(R.id.subtitle);
            infoClose = (Button) itemView.findViewById(R.id.btn_ok);
        }
    }
}
