/*
 * Shows the user's sent gifts as list rows with merchant icon, name and value, recipient, delivery
 * status and contact details, plus resend and cancel actions. generateMerchantIndex must run
 * before binding for merchant names and icons to appear, since onBindViewHolder skips them while
 * the index is null. Resend opens a delivery-options screen seeded from the gift. Cancel calls the
 * API behind a progress dialog and, on success, removes the gift from the provider's list and has
 * the owning fragment reload. Rows sort with unsent gifts first and then newest sent first, and
 * text filtering matches nothing.
 */
package com.ixlenex.android.adapters;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;
import com.ixlenex.android.activities.card.send.DeliveryOptionsFragment;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.gifts.manage.fragments.TrackSentCardsFragment;
import com.ixlenex.android.ajax.response.NoDetailsResponse;
import com.ixlenex.android.models.SentGift;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.core.Strings;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SentGiftsListAdapter extends GenericRecyclerViewAdapter<SentGift>
{
    /**
     * Owning screen, reloaded after a successful cancel. If it is null, only that reload is
     * skipped.
     */
    private TrackSentCardsFragment fragment;
    /**
     * Merchant per merchant id, built by generateMerchantIndex. It stays null until then, and
     * while it is null rows show no merchant name or icon.
     */
    private Map<String, Merchant> mMerchantsIndex;

    public SentGiftsListAdapter(TrackSentCardsFragment fragment, GyftActivity activity, DataProvider<SentGift> provider)
    {
        super(activity, provider);
        this.fragment = fragment;
    }

    /**
     * Collects the non-null merchant ids of all loaded gifts and asks the merchant DAO to index
     * them. The HashSet drops duplicates, so each id is asked for once. Without a database helper
     * the previous index, possibly null, is kept.
     */
    public void generateMerchantIndex()
    {
        Set<String> merchantIds = new HashSet<>();
        for (SentGift sentGift : mProvider.load(mContext))
        {
            String merchantId = sentGift.getMerchantId();
            if (merchantId == null)
                continue;
            merchantIds.add(merchantId);
        }

        if (mDatabaseHelper != null)
            mMerchantsIndex = mDatabaseHelper.getMerchantDao().indexMerchantsForIds(merchantIds);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = ViewInflater.inflate2(parent, R.layout.undelivered_card_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onPostRefresh(GyftActivity activity)
    {
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        final SentGift sentGift = getItem(position);
        // Cancels any icon load still pending for this recycled row, so an earlier gift's icon
        // cannot land on it.
        Glide.with(mContext).clear(viewHolder.merchantIcon);

        if (mMerchantsIndex != null)
        {
            if (mUrlConfiguration != null)
            {
                // The index lookup yields null for an id it does not hold. A null URL from the
                // configuration skips the load and leaves the icon cleared.
                final String merchantIconUrl = mUrlConfiguration.getMerchantIconUrl(mMerchantsIndex.get(sentGift.getMerchantId()));
                if (merchantIconUrl != null)
                {
                    String secureUrl = merchantIconUrl.replace("http://", "https://");
                    Glide.with(mContext)
                            .load(secureUrl)
                            .into(viewHolder.merchantIcon);
                }
            }

            final Merchant merchant = mMerchantsIndex.get(sentGift.getMerchantId());
            // For example, a gift with opening balance 25 and no indexed merchant reads "unknown -
            // " followed by 25 in currency format. When the index itself is null, this text is not
            // set at all.
            viewHolder.name.setText(String.format("%s - %s", merchant == null ? "unknown" : merchant.getName(),
                    CardUtil.getFormattedCurrencyString(sentGift.getOpeningBalance())));
        }

        viewHolder.recipient.setText(sentGift.getMessageTo());
        // The date row shows only when the gift has a sent time. The pattern below gives month
        // abbreviation, day, year and 24-hour time.
        viewHolder.sentDateLayout.setVisibility(sentGift.getSentWhen() != null ? View.VISIBLE : View.GONE);
        if (sentGift.getSentWhen() != null)
        {
            viewHolder.sentDate.setText(sentGift.getSentWhen().toString("MMM d, yyyy HH:mm"));
        }

        // Listeners are set again on every bind so they capture this row's current gift rather
        // than one from an earlier binding.
        viewHolder.resend1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DeliveryOptionsFragment deliveryOptionsFragment = new DeliveryOptionsFragment();
                // The bundle carries this gift into the delivery options screen, which replaces
                // the current content fragment.
                deliveryOptionsFragment.setArguments(SendOrBuyCardFragment.getResendGiftBundle(sentGift));
                FragmentUtil.replaceContentFragment(mContext.getSupportFragmentManager(), deliveryOptionsFragment);
            }
        });
        viewHolder.voidPurchase.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An indeterminate progress dialog shows while the request runs. It is handed to
                // cancelOrder together with the order id.
                MaterialDialog dialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(mContext)
                        .title(R.string.cancellingOrder), Theme.LIGHT, R.string.please_wait, false)
                        .progress(true, 0)
                        .show();

                mContext.getApiService().cancelOrder(dialog, sentGift.getOrderId(), new GyftAjaxCallback<NoDetailsResponse>(mContext)
                {
                    @Override
                    public void onError(NoDetailsResponse response, String description)
                    {
                        GyftToast.makeText(mContext, mContext.getString(R.string.cardCancelFailed, description), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(NoDetailsResponse response)
                    {
                        // Removes the gift from the list the provider returns before the fragment
                        // reloads its sent cards.
                        mProvider.load(mContext).remove(sentGift);
                        if (fragment != null)
                        {
                            fragment.loadSentCards();
                        }
                        GyftToast.makeText(mContext, R.string.cardCancelSuccess, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        //"opened" gifts display the same status as received ones
        String statusText = null;
        // colorResId holds either a color resource id or the Color.BLACK marker. Any status
        // without a case keeps black text and a null status string.
        int colorResId = Color.BLACK;
        // Switching on the enum throws NullPointerException if the status is null.
        switch (sentGift.getStatus())
        {
            case unclaimed:
                statusText = mContext.getString(R.string.giftUnclaimed);
                colorResId = R.color.unclaimed;
                break;
            case sent:
            // sent and messageReceived share one text, which includes the sent time when it is
            // known.
            case messageReceived:
                statusText = (sentGift.getSentWhen() != null)
                        ? mContext.getString(R.string.giftSentWhen, sentGift.getSentWhen().toString("MMM d, yyyy HH:mm"))
                        : mContext.getString(R.string.giftSent);
                colorResId = R.color.sent;
                break;
            case opened:
            case received:
                statusText = (sentGift.getReceivedWhen() != null)
                        ? mContext.getString(R.string.giftReceivedWhen, sentGift.getReceivedWhen().toString("MMM d, yyyy HH:mm"))
                        : mContext.getString(R.string.giftReceived);
                colorResId = R.color.received;
                break;
            case error:
            case partialError:
                statusText = mContext.getString(R.string.giftError);
                colorResId = R.color.deliveryFailed;
                break;
            case refunded:
                statusText = mContext.getString(R.string.giftRefunded);
                colorResId = R.color.refunded;
                break;
            case pending:
                statusText = (sentGift.getPendingWhen() != null)
                        ? mContext.getString(R.string.giftPendingWhen, sentGift.getPendingWhen().toString("MMM d, yyyy HH:mm"))
                        : mContext.getString(R.string.giftPending);
                colorResId = R.color.pending;
                break;
        }

        int color = Color.BLACK;
        // Only real resource ids are resolved through the resources. The black marker is used as a
        // color directly.
        if (colorResId != Color.BLACK)
        {
            color = mContext.getResources().getColor(colorResId);
        }
        viewHolder.status.setText(statusText);
        viewHolder.status.setTextColor(color);


        // Builds HTML contact lines. Each channel with an error or an address adds an italic line,
        // holding its error or the ok text when there is no error, followed by the address. For
        // example, an email with no error gives <i>emailOk text</i><br>address<br>.
        String txt = "";
        if (sentGift.getEmailError() != null || sentGift.getToEmail() != null)
        {
            txt = String.format("%s<i>%s</i><br>%s<br>",
                    txt,
                    sentGift.getEmailError() == null ? mContext.getString(R.string.emailOk) : sentGift.getEmailError(),
                    sentGift.getToEmail());
        }
        if (sentGift.getMobileNumberError() != null || sentGift.getToMobileNumber() != null)
        {
            txt = String.format("%s<i>%s</i><br>%s<br>",
                    txt,
                    sentGift.getMobileNumberError() == null ? mContext.getString(R.string.mobileOk) : sentGift.getMobileNumberError(),
                    sentGift.getToMobileNumber());
        }

        // Received and opened gifts replace those lines with just the non-null addresses, each
        // followed by a line break.
        if (sentGift.getStatus() == SentGift.Status.received || sentGift.getStatus() == SentGift.Status.opened)
        {
            txt = "";
            if (sentGift.getToEmail() != null)
            {
                txt = String.format("%s%s<br>", txt, sentGift.getToEmail());
            }
            if (sentGift.getToMobileNumber() != null)
            {
                txt = String.format("%s%s<br>", txt, sentGift.getToMobileNumber());
            }
        }

        // The section hides when no channel added any text.
        viewHolder.sentLayout.setVisibility(Strings.isNullOrEmpty(txt) ? View.GONE : View.VISIBLE);
        viewHolder.sentTxt.setText(Html.fromHtml(txt));
        viewHolder.verifiedLayout.setVisibility(sentGift.isVerified() ? View.VISIBLE : View.GONE);

        // Resend is offered for every status not yet received, opened or refunded. The cancel
        // action additionally requires the gift to be verified.
        switch (sentGift.getStatus())
        {
            case unclaimed:
            case pending:
            case sent:
            case messageReceived:
            case error:
            case partialError:
                viewHolder.resend1.setVisibility(View.VISIBLE);
                viewHolder.voidPurchase.setVisibility(sentGift.isVerified() ? View.VISIBLE : View.GONE);
                break;

            case received:
            case refunded:
            case opened:
            default:
                viewHolder.resend1.setVisibility(View.GONE);
                viewHolder.voidPurchase.setVisibility(View.GONE);
                break;
        }
        // Without an order id there is nothing to pass to cancelOrder, so the cancel view hides
        // whatever the status.
        if (sentGift.getOrderId() == null)
            viewHolder.voidPurchase.setVisibility(View.GONE);

    }

    /**
     * Gifts with no sent time come first; the rest are ordered newest first. For example, sent
     * times 10:00 and 12:00 order as 12:00, then 10:00.
     */
    @Override
    public Comparator<SentGift> getDefaultSorting()
    {
        return new Comparator<SentGift>()
        {
            @Override
            public int compare(SentGift o1, SentGift o2)
            {
                if (o1.getSentWhen() == null && o2.getSentWhen() == null)
                {
                    return 0;
                }
                else if (o1.getSentWhen() == null)
                {
                    return -1;
                }
                else if (o2.getSentWhen() == null)
                {
                    return 1;
                }

                return o2.getSentWhen().compareTo(o1.getSentWhen());
            }
        };
    }

    /**
     * No gift matches any filter text.
     */
    @Override
    public boolean filterMatched(SentGift sentGift, CharSequence constraint)
    {
        return false;
    }

    /**
     * Row widgets, each annotated with the layout id that
     * SentGiftsListAdapter$ViewHolder_ViewBinding assigns to it.
     */
    public class ViewHolder extends GenericRecyclerViewAdapter<SentGift>.ViewHolder
    {

        @BindView(R.id.undelivered_item_merchant_icon)
        public ImageView merchantIcon;

        @BindView(R.id.undelivered_item_name)
        public TextView name;

        @BindView(R.id.undelivered_item_sent_date)
        public TextView sentDate;

        @BindView(R.id.undelivered_item_sent_date_layout)
        public ViewGroup sentDateLayout;

        @BindView(R.id.undelivered_item_recipient)
        public TextView recipient;

        @BindView(R.id.undelivered_item_sent_layout)
        public ViewGroup sentLayout;

        @BindView(R.id.undelivered_item_verified_layout)
        public ViewGroup verifiedLayout;

        @BindView(R.id.undelivered_item_verified)
        public View verified;

        @BindView(R.id.undelivered_item_sent_txt)
        public TextView sentTxt;

        @BindView(R.id.undelivered_item_resendButton1)
        public TextView resend1;

        @BindView(R.id.undelivered_item_void_purchase)
        public View voidPurchase;

        @BindView(R.id.undelivered_item_status)
        public TextView status;


        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
