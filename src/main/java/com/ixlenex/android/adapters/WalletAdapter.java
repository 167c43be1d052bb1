/*
 * Adapts the user's card groups to a RecyclerView wallet list with up to two header rows, the
 * VIEW_VC_BAR row and a dismissible tutorial, placed before the groups according to
 * shared-preference flags. The header count and each row's view type are recomputed from those
 * flags on every call, so onBindViewHolder repeats the position checks of getItemViewType. Group
 * rows look up their merchant in merchantIndex, which onPostRefresh rebuilds from the card DAO,
 * and gift groups are bound separately. Each sorting choice maps to a comparator that puts gift
 * groups first, and the chosen order is stored in shared preferences as an enum ordinal.
 */
package com.ixlenex.android.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.CardGroup;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.SearchUtil;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.util.core.Strings;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class WalletAdapter extends GenericRecyclerViewAdapter<CardGroup> {
    private static final Log mLog = Log.getLogger(WalletAdapter.class);

    /**
     * Maps a card group id to its Merchant. It stays null until onPostRefresh first runs, and only
     * onBindViewHolder checks for a null index.
     */
    private Map<String, Merchant> merchantIndex;

    // View Types
    private static final int VIEW_TYPE_CARD_GROUP = 0;
    /**
     * The values only need to be distinct, because onCreateViewHolder switches on them to pick a
     * layout.
     */
    private static final int VIEW_TYPE_GIFT = 2;
    private static final int VIEW_VC_BAR = 4;
    private static final int VIEW_TYPE_INTRODUCTION = 5;

    /**
     * Each order carries a string resource for its label and a short analytics name. The ordinal
     * is what gets persisted, so reordering or inserting constants changes which order a saved
     * preference restores.
     */
    public enum Sorting {
        ALPHA_AZ(R.string.sort_alpha_az, "az"),
        ALPHA_ZA(R.string.sort_alpha_za, "za"),
        NEWEST_OLDEST(R.string.newest_to_oldest, "nToOld"),
        OLDEST_NEWEST(R.string.oldest_to_newest, "oToNew"),
        RECENTLY_USED(R.string.recently_used, "rUsed"),
        RECENTLY_PURCHASED(R.string.recently_purchased, "rPur"),
        VALUE(R.string.sort_by_value, "value");

        private final int labelId;
        private final String analyticsName;

        Sorting(int labelId, String analyticsName) {
            this.labelId = labelId;
            this.analyticsName = analyticsName;
        }

        public String getAnalyticsName() {
            return analyticsName;
        }

        public int getLabelId() {
            return labelId;
        }
    }

    /**
     * Shared-preferences key under which the ordinal of the chosen Sorting is stored.
     */
    private static final String sortingPrefsKey = "gyft.wallet.order";

    /**
     * Built lazily by getSortingOptions. sort(Sorting) reads this field directly, so
     * getSortingOptions, for example through getDefaultSorting, must have run before it.
     */
    private Map<Sorting, Comparator<CardGroup>> sortingOptions;

    /**
     * Builds the table on the first call and returns the same map afterwards. Each entry supplies
     * the property to compare and a direction, and a reversed order simply swaps left and right in
     * doCompare.
     */
    private Map<Sorting, Comparator<CardGroup>> getSortingOptions() {
        if (sortingOptions == null) {
            sortingOptions = new ImmutableMap.Builder<Sorting, Comparator<CardGroup>>()
                    .put(Sorting.VALUE, new CardGroupComparator<BigDecimal>() {

                        @Override
                        public BigDecimal comparingProperty(CardGroup object) {
                            return object.getTotalValue();
                        }

                        @Override
                        public int doCompare(BigDecimal left, BigDecimal right) {
                            // Comparing right against left gives descending value, so a group
                            // totalling 50 comes before one totalling 20.
                            return right.compareTo(left);
                        }
                    })
                    .put(Sorting.ALPHA_AZ, new CardGroupComparator<String>() {

                        @Override
                        public String comparingProperty(CardGroup object) {
                            // Lowercased so the order ignores case; for example, "apple" sorts
                            // before "Banana".
                            return getGroupNameById(object.getId()).toLowerCase();
                        }

                        @Override
                        public int doCompare(String left, String right) {
                            return left.compareTo(right);
                        }
                    })
                    .put(Sorting.ALPHA_ZA, new CardGroupComparator<String>() {

                        @Override
                        public String comparingProperty(CardGroup object) {
                            return getGroupNameById(object.getId()).toLowerCase();
                        }

                        @Override
                        public int doCompare(String left, String right) {
                            // Uses the same key as ALPHA_AZ with the arguments reversed, which
                            // gives Z to A.
                            return right.compareTo(left);
                        }
                    })
                    .put(Sorting.OLDEST_NEWEST, new CardGroupComparator<DateTime>() {

                        @Override
                        public DateTime comparingProperty(CardGroup object) {
                            return object.getMostRecentAddition();
                        }

                        @Override
                        public int doCompare(DateTime left, DateTime right) {
                            // Ascending by latest addition, so the group whose newest card was
                            // added earliest comes first.
                            return left.compareTo(right);
                        }
                    })
                    .put(Sorting.NEWEST_OLDEST, new CardGroupComparator<DateTime>() {

                        @Override
                        public DateTime comparingProperty(CardGroup object) {
                            return object.getMostRecentAddition();
                        }

                        @Override
                        public int doCompare(DateTime left, DateTime right) {
                            // Reversed, so the group with the most recently added card comes
                            // first.
                            return right.compareTo(left);
                        }
                    })
                    .put(Sorting.RECENTLY_PURCHASED, new CardGroupComparator<DateTime>() {

                        @Override
                        public DateTime comparingProperty(CardGroup object) {
                            return object.getMostRecentPurchase();
                        }

                        @Override
                        public int doCompare(DateTime left, DateTime right) {
                            // Descending, so the latest purchase comes first.
                            return right.compareTo(left);
                        }
                    })
                    .put(Sorting.RECENTLY_USED, new CardGroupComparator<DateTime>() {

                        @Override
                        public DateTime comparingProperty(CardGroup object) {
                            return object.getMostRecentUse();
                        }

                        @Override
                        public int doCompare(DateTime left, DateTime right) {
                            // Descending, so the most recently used group comes first.
                            return right.compareTo(left);
                        }
                    })
                    .build();
        }

        return sortingOptions;
    }

    public boolean showIntroductionHeader() {
        // The tutorial is shown by default and stays until its OK button stores false under this
        // key.
        return mSharedPreferences.getBoolean("gyft.wallet.info", true);
    }

    public boolean virtualCurrencyWidgetEnabled() {
        // The bar is enabled once either flag has been stored as true; both default to false.
        return (mSharedPreferences.getBoolean("gyft.firstpoints", false) || mSharedPreferences.getBoolean("gyft.firstBalance", false));
    }

    @Override
    public Comparator<CardGroup> getDefaultSorting() {
        // Defaults to ALPHA_AZ when nothing is stored. values() is indexed directly, so a stored
        // ordinal outside the enum's range throws.
        int ordinal = mSharedPreferences.getInt(getSortingPrefsKey(), Sorting.ALPHA_AZ.ordinal());
        return getSortingOptions().get(Sorting.values()[ordinal]);
    }

    public String getGroupNameById(String id) {
        // Requires merchantIndex to have been built; an id not in the index yields an empty name.
        Merchant merchant = merchantIndex.get(id);
        return (merchant == null) ? "" : merchant.getName();
    }

    @Override
    public int getHeaderCount() {
        // One row for each enabled header, giving 0, 1 or 2.
        int count = 0;

        if (virtualCurrencyWidgetEnabled())
            count = count + 1;

        if (showIntroductionHeader())
            count = count + 1;

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the bar when it is enabled, otherwise the tutorial when it is shown. If
        // neither is on, position 0 falls through to a data row.
        if (position == 0) {
            if (virtualCurrencyWidgetEnabled())
                return VIEW_VC_BAR;
            else if (showIntroductionHeader())
                return VIEW_TYPE_INTRODUCTION;
        }

        // The tutorial moves to position 1 only when both headers are shown.
        if ((position == 1) && (virtualCurrencyWidgetEnabled() && showIntroductionHeader()))
            return VIEW_TYPE_INTRODUCTION;

        // Every other position is a card-group row, typed by whether the group is a gift.
        return getItem(position).isGift() ? VIEW_TYPE_GIFT : VIEW_TYPE_CARD_GROUP;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // All view types use this one holder class, so the cast also holds for header rows.
        ViewHolder holder = (ViewHolder) baseHolder;

        if (position == 0) {
            // The bar row needs no binding.
            if (virtualCurrencyWidgetEnabled())
                return;
            else if (showIntroductionHeader()) {
                setupIntroduction(holder);
                return;
            }
        }

        // Mirrors the position-1 rule in getItemViewType, so binding and view type stay in step.
        if ((position == 1) && (virtualCurrencyWidgetEnabled() && showIntroductionHeader())) {
            setupIntroduction(holder);
            return;
        }

        CardGroup cardGroup = getItem(position);
        if (cardGroup.isGift()) {
            // Gift Cards
            Card giftCard = cardGroup.getGiftCard();
            if (giftCard != null) {
                // The video icon becomes INVISIBLE rather than GONE when there is no video
                // message, so the row keeps its space. A missing sender shows the anonymous label.
                holder.video.setVisibility(Strings.isNullOrEmpty(giftCard.getVideoMessageId()) ? View.INVISIBLE : View.VISIBLE);
                holder.from.setText(Strings.isNullOrEmpty(giftCard.getReceivedFrom()) ? mContext.getResources().getText(R.string.anonymous) : giftCard.getReceivedFrom());
            } else {
                // A gift group without a gift card still shows the anonymous sender and no video
                // icon.
                holder.video.setVisibility(View.INVISIBLE);
                holder.from.setText(mContext.getResources().getText(R.string.anonymous));
            }
        } else {
            // Normal Gift Cards
            Merchant merchant = (merchantIndex != null) ? merchantIndex.get(cardGroup.getId()) : null;

            Context context = baseHolder.itemView.getContext();
            // These are the colours used when the merchant is unknown: a white card with black
            // text.
            int cardColor = context.getResources().getColor(android.R.color.white);
            int fontColor = context.getResources().getColor(android.R.color.black);

            // The badge shows only for two or more cards. The count is passed twice, once to pick
            // the plural form and once to fill it in.
            holder.count.setVisibility(cardGroup.getCount() > 1 ? View.VISIBLE : View.GONE);
            holder.count.setText(context.getResources().getQuantityString(R.plurals.card_count, cardGroup.getCount(), cardGroup.getCount()));
            // Cancels any Glide load still targeting this recycled icon, so an image meant for an
            // earlier row cannot land on this one.
            Glide.with(context).clear(holder.icon);
            if (merchant == null) {
                holder.icon.setImageBitmap(null);
                holder.merchantName.setText(R.string.not_found);
                // With no merchant, the balance is formatted from null instead of the group's
                // total.
                holder.balance.setText(CardUtil.getFormattedCurrency(null));
            } else {
                // The text colour is derived from the resolved card colour, so these two lines
                // must stay in this order.
                cardColor = merchant.getBackgroundColor(cardColor);
                fontColor = merchant.getTextColor(cardColor);
                holder.count.setTextColor(fontColor);
                holder.merchantName.setText(merchant.getName());
                holder.balance.setText(CardUtil.getFormattedCurrency(cardGroup.getTotalValue()));

                // Without a URL configuration, or without a URL for this merchant, the icon is
                // cleared.
                String url = (mUrlConfiguration != null) ? mUrlConfiguration.getMerchantIconUrl(merchant) : null;
                if (url != null) {
                    // Rewrites plain-HTTP icon addresses to HTTPS before loading.
                    url = url.replace("http://", "https://");

                    Glide.with(baseHolder.itemView.getContext()).load(url).into(holder.icon);
                } else {
                    holder.icon.setImageBitmap(null);
                }
            }

            // Applied in both branches, so a recycled row never keeps another merchant's text
            // colour.
            holder.merchantName.setTextColor(fontColor);
            holder.balance.setTextColor(fontColor);

            // The card view is an optional binding, so the helper skips any layout that lacks one.
            dirtyColorHack(holder.cardView, cardColor);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType matching no case leaves view null when the holder is built.
        View view = null;
        boolean isHeaderView = false;

        switch (viewType) {
            case VIEW_TYPE_CARD_GROUP:
                // Inflated against the parent to get layout params but not attached, because
                // RecyclerView attaches rows itself.
                view = ViewInflater.inflate2(parent, R.layout.wallet_card, parent, false);
                break;

            case VIEW_TYPE_GIFT:
                view = ViewInflater.inflate2(parent, R.layout.wallet_gift, parent, false);
                break;

            case VIEW_TYPE_INTRODUCTION:
                view = ViewInflater.inflate2(parent, R.layout.layout_inline_tutorial, parent, false);
                isHeaderView = true;
                break;

            case VIEW_VC_BAR:
                view = ViewInflater.inflate2(parent, R.layout.wallet_header, parent, false);
                isHeaderView = true;
                break;
        }

        ViewHolder viewHolder = new ViewHolder(view);
        // True only for the tutorial and bar layouts.
        viewHolder.isHeaderView = isHeaderView;
        return viewHolder;
    }

    /**
     * Fills the tutorial row's texts and image and wires its OK button.
     */
    public void setupIntroduction(WalletAdapter.ViewHolder baseHolder) {
        ViewHolder holder = baseHolder;

        holder.infoTitle.setText(R.string.info_wallet_title);
        holder.infoSubtitle.setText(R.string.info_wallet_subtitle);
        holder.infoSubtitle.setGravity(Gravity.LEFT);
        holder.icon.setImageResource(R.drawable.learn_card_wallet);

        holder.infoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the dismissal first, so the refresh below counts one header fewer.
                mSharedPreferences.edit().putBoolean("gyft.wallet.info", false).apply();
                mAnalyticsManager.tagEvent("clicked wallet info ok", mAuthenticationManager, new ImmutableMap.Builder<String, String>()
                        .build());
                // Refreshes the whole list, because every later row moves up one position once the
                // tutorial is gone.
                notifyDataSetChangedOverride();
            }
        });
    }

    public void sort(Sorting order) {
        // Persists the choice before sorting, so getDefaultSorting and getCurrentSorting return it
        // later.
        mSharedPreferences.edit().putInt(getSortingPrefsKey(), order.ordinal()).apply();

        sort(sortingOptions.get(order));
    }

    /**
     * Sorts gift groups before all other groups.
     */
    public abstract static class CardGroupComparator<T> extends GenericRecyclerViewAdapter.NullCheckingComparator<CardGroup, T> {
        /**
         * Private, so only the anonymous comparators inside this adapter can extend it.
         */
        private CardGroupComparator() {
        }

        @Override
        public int compare(CardGroup o1, CardGroup o2) {
            // Two gifts compare as equal. A gift against a non-gift returns -1 or 1, which puts
            // gifts first in every order, Z to A included.
            if (o1.isGift() && o2.isGift()) {
                return 0;
            } else if (o1.isGift()) {
                return -1;
            } else if (o2.isGift()) {
                return 1;
            }

            // Only two non-gift groups reach the base comparison of their properties.
            return super.compare(o1, o2);
        }
    }

    /**
     * One holder class for all four layouts. Each field is set only when its id exists in the
     * inflated layout and is null otherwise.
     */
    public class ViewHolder extends GenericRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.icon)
        @Nullable
        public ImageView icon;
        @BindView(R.id.merchant_name)
        @Nullable
        public TextView merchantName;
        @BindView(R.id.balance)
        @Nullable
        public TextView balance;
        @BindView(R.id.card_view)
        @Nullable
        public CardView cardView;
        @BindView(R.id.count)
        @Nullable
        public TextView count;
        @BindView(R.id.from)
        @Nullable
        public TextView from;
        @BindView(R.id.video_message)
        @Nullable
        public ImageView video;
        @BindView(R.id.close)
        @Nullable
        public ImageButton close;


        // infoView Stuff
        @BindView(R.id.title)
        @Nullable
        TextView infoTitle;
        @BindView(R.id.subtitle)
        @Nullable
        TextView infoSubtitle;
        @BindView(R.id.btn_ok)
        @Nullable
        Button infoClose;

        @BindView(R.id.expiry_date)
        @Nullable
        public TextView expiryDate;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns without doing anything for rows whose layout has no card view.
     */
    private static void dirtyColorHack(final CardView cardView, final int color) {
        if (cardView == null) {
            return;
        }
        cardView.setCardBackgroundColor(color);
    }

    @Override
    public void onPostRefresh(GyftActivity activity) {
        // Rebuilds the id-to-merchant index from all normal cards after each refresh. Binding,
        // name sorting and filtering all read this map.
        merchantIndex = activity.getHelper().getMerchantDao().indexMerchantsForCards(activity.getHelper().getCardDao().queryAllNormalCards());
    }

    @Override
    public boolean filterMatched(CardGroup item, CharSequence query) {
        // A group with no merchant is logged with a stack trace and left out of the results.
        Merchant merchant = merchantIndex.get(item.getId());
        if (merchant == null) {
            mLog.error("merchant not found", new Exception("merchant not found for " + item.getId()));
            return false;
        }

        // A query matches on either the merchant name or its gift card name.
        return SearchUtil.isMatch(merchant.getName(), query) ||
                SearchUtil.isMatch(merchant.getGiftCardName(), query);
    }

    public Sorting getCurrentSorting() {
        // Uses the same stored ordinal and default as getDefaultSorting, but returns the enum
        // instead of its comparator.
        return Sorting.values()[mSharedPreferences.getInt(getSortingPrefsKey(), Sorting.ALPHA_AZ.ordinal())];
    }

    public String getSortingPrefsKey() {
        return sortingPrefsKey;
    }

    public WalletAdapter(GyftActivity activity) {
        // By default, the data comes from all card groups in the card DAO.
        this(activity, new DataProvider<CardGroup>() {
            @Override
            public List<CardGroup> load(GyftActivity activity) {
                return activity.getHelper().getCardDao().getAllCardGroups();
            }
        });
    }

    public WalletAdapter(GyftActivity activity, DataProvider<CardGroup> dataProvider) {
        super(activity, dataProvider);
    }

    @Override
    public void notifyDataSetChangedOverride() {
        super.notifyDataSetChangedOverride();
    }

}
