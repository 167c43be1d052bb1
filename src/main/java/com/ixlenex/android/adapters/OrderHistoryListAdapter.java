/*
 * Shows order history rows in a recycler view, newest purchase first. generateMerchantIndex must
 * run before binding for icons to appear: it collects the merchant ids of the loaded orders and
 * builds a map from id to merchant, which onBindViewHolder uses to look up each order's icon URL.
 * Binding also formats the purchase date, flags orders whose code has not been viewed, and builds
 * an HTML details block that lists only the amounts greater than zero. Filtering is switched off
 * for this list.
 */
package com.ixlenex.android.adapters;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.models.OrderHistory;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.ormlite.support.DatabaseHelper;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OrderHistoryListAdapter extends GenericRecyclerViewAdapter<OrderHistory> {

    /**
     * Stays null until generateMerchantIndex succeeds, and binding checks for null before using
     * it.
     */
    private Map<String, Merchant> mMerchantsIndex;

    public void generateMerchantIndex() {
        Set<String> merchantIds = new HashSet<String>();
        // collect the merchant ids of all orders
        for (OrderHistory order : mProvider.load(mContext)) {
            String merchantId = order.getMerchantId();
            if (merchantId == null) {
                continue;
            }
            merchantIds.add(merchantId);
        }
        DatabaseHelper mDatabaseHelper = this.mDatabaseHelper;
        // Without a database helper the index is left as it was, so rows bind with no icon URL.
        if (mDatabaseHelper != null) {
            mMerchantsIndex = mDatabaseHelper.getMerchantDao().indexMerchantsForIds(merchantIds);
        }
    }


    public OrderHistoryListAdapter(final GyftActivity context, DataProvider<OrderHistory> provider) {
        super(context, provider);
    }

    @Override
    public Comparator<OrderHistory> getDefaultSorting() {
        return new Comparator<OrderHistory>() {
            @Override
            public int compare(OrderHistory quickPayOrderItem, OrderHistory t1) {
                // Two undated orders compare as equal, and an undated order sorts before a dated
                // one.
                if (quickPayOrderItem.getDatePurchase() == null && t1.getDatePurchase() == null) {
                    return 0;
                }
                if (quickPayOrderItem.getDatePurchase() == null) {
                    return -1;
                } else if (t1.getDatePurchase() == null) {
                    return 1;
                }
                // The arguments are compared in reverse order, so later purchase dates come first.
                return t1.getDatePurchase().compareTo(quickPayOrderItem.getDatePurchase());
            }
        };
    }

    /* Orders never match a filter */
    @Override
    public boolean filterMatched(OrderHistory object, CharSequence constraint) {
        return false;
    }

    public class ViewHolder extends GenericRecyclerViewAdapter<OrderHistory>.ViewHolder {
        @BindView(R.id.name) public TextView name;
        @BindView(R.id.details) public TextView details;
        @BindView(R.id.date) public TextView date;
        @BindView(R.id.merchant_icon) public ImageView merchantIcon;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override public void onPostRefresh(GyftActivity activity) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(ViewInflater.inflate2(viewGroup, R.layout.order_history_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder tempHolder, int position) {
        ViewHolder holder = (ViewHolder) tempHolder;
    	final OrderHistory order = getItem(position);
        String url = null;
        // The URL stays null when the index has not been built or has no merchant for this order's
        // id.
        if (mMerchantsIndex != null) {
            url = mUrlConfiguration.getMerchantIconUrl(mMerchantsIndex.get(order.getMerchantId()));
        }
        if (url != null) {
            url = url.replace("http://", "https://");
        }
        Glide.with(mContext).load(url).into(holder.merchantIcon);
        holder.name.setText(order.getItem());

    	// Orders without a purchase date get an empty date string.
    	String formattedDate = (order.getDatePurchase()!= null)?  order.getDatePurchase().toString("MMM d, yyyy HH:mm"): "";
        // Any value other than "yes" in any letter case, including null, counts as not viewed and
        // adds the not-revealed text; with no date, the result begins with " - ".
        if (!"yes".equalsIgnoreCase(order.codeViewed)) {
            formattedDate = String.format("%s - %s",formattedDate, mContext.getString(R.string.order_not_revealed));
        }
        holder.date.setText(formattedDate);

        StringBuilder detailString = new StringBuilder();
        // Each detail line is a bold label, a colon and a value, ending with a line break, so the
        // lines stack when the HTML is rendered.
        detailString.append(String.format("<b>%s:</b> %s<br>",mContext.getString(R.string.order_number),order.getOrderId()));

        // Each amount is listed only when it is present and greater than zero, so an amount paid
        // of 0 is left out while 12.50 is shown as "12.50" through BigDecimal.toString.
        if (order.getAmountPaid()!=null && order.getAmountPaid().compareTo(new BigDecimal(0))>0) {
            detailString.append(String.format("<b>%s:</b> %s<br>",order.getPaymentMethodString(),order.getAmountPaid().toString()));
        }
        if (order.getPointsUsed()!=null && order.getPointsUsed().compareTo(new BigDecimal(0))>0) {
            detailString.append(String.format("<b>%s:</b> %s<br>",mContext.getString(R.string.order_points_used),order.getPointsUsed().toString()));
        }
        if (order.getBalanceUsed()!=null && order.getBalanceUsed().compareTo(new BigDecimal(0))>0) {
            detailString.append(String.format("<b>%s:</b> %s<br>",mContext.getString(R.string.order_balance_used),order.getBalanceUsed().toString()));
        }
        if (order.getPromoDiscount()!=null && order.getPromoDiscount().compareTo(BigDecimal.ZERO)>0) {
            detailString.append(String.format("<b>%s:</b> %s<br>",mContext.getString(R.string.order_promo_discount),order.getPromoDiscount().toString()));
        }
        // The card status is listed whenever it is present, with no check on its value.
        if (order.getCardStatus() !=null) {
            detailString.append(String.format("<b>%s:</b> %s<br>",mContext.getString(R.string.order_payment_status),order.getCardStatus()));
        }

        // Html.fromHtml turns the bold tags and line breaks into styled text for the details view.
        holder.details.setText(Html.fromHtml(detailString.toString()));
    }
}
