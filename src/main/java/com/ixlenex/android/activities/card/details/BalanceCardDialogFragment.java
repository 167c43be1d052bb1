/*
 * Shows a dialog with a gift's balance and message, a button to the store screen and, when a video
 * message id exists, a row that plays it. createBalanceCardDialogFragment puts a Card and a
 * BalanceTransaction into the arguments and shows the dialog; onCreate reads them back;
 * onViewCreated fills the views and decides whether the video row is visible. The transaction is
 * applied after the card, so when both are present its balance, message and video id win. onClick
 * handles both the shop button and the video row, using the video id saved in onViewCreated.
 */
package com.ixlenex.android.activities.card.details;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.buy.StoreFragment;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.GyftDialogFragment;
import com.ixlenex.android.models.BalanceTransaction;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.core.Strings;

import java.math.BigDecimal;

public class BalanceCardDialogFragment extends GyftDialogFragment implements View.OnClickListener {

    private Card mCard;
    private BalanceTransaction mBalanceTransaction;
    /**
     * Set in onViewCreated from the card or the transaction and read by onClick to build the video
     * URL.
     */
    private String mVideoMessageId;

    public static final String EXTRA_CARD = "extra_card";
    public static final String EXTRA_BALANCE_TRANSACTION = "extra_balance_transaction";


    /**
     * Filled and cleared by BalanceCardDialogFragment_ViewBinding.
     */
    @BindView(R.id.current_balance)           TextView      mCurrentBalance;
    @BindView(R.id.message_body)              TextView      mMessageBody;
    @BindView(R.id.video_layout)              ViewGroup     mVideoLayout;
    @BindView(R.id.shop_now)                  Button        mShopButton;



    /**
     * Both objects travel as Serializable arguments, so the fragment can read them back in
     * onCreate after being recreated; either may be null and onViewCreated skips the null one.
     */
    public static void createBalanceCardDialogFragment(GyftActivity activity, Card card, BalanceTransaction balanceTransaction) {

        BalanceCardDialogFragment balanceCardDialogFragment = new BalanceCardDialogFragment();
        final Bundle args = new Bundle();
        args.putSerializable(EXTRA_CARD, card);
        args.putSerializable(EXTRA_BALANCE_TRANSACTION, balanceTransaction);
        balanceCardDialogFragment.setArguments(args);
        balanceCardDialogFragment.show(activity.getSupportFragmentManager(), "balance_card_detail_dialog");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shop_now) {
            // The dialog is dismissed before the host's content fragment is replaced with a new
            // StoreFragment.
            dismiss();
            FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(), new StoreFragment());
        } else if (id == R.id.video_layout) {
            // The URL comes from mUrlConfiguration for the saved video id; when no app handles the
            // intent the user sees an error toast and the failure is logged.
            Uri videoUri = Uri.parse(mUrlConfiguration.getVideoMessageurl(mVideoMessageId));
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
                // setDataAndType is used because calling setData and setType separately would each
                // clear the other.
                intent.setDataAndType(videoUri, "video/mp4");
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), R.string.unexpectedError2, Toast.LENGTH_LONG).show();
                mLog.error("Activity Not found", e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCard = (Card) getArguments().get(EXTRA_CARD);
        mBalanceTransaction = (BalanceTransaction) getArguments().get(EXTRA_BALANCE_TRANSACTION);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balance_card_details_dialog;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A tap outside the dialog closes it.
        getDialog().setCanceledOnTouchOutside(true);

        boolean showVideo = false;
        if (null != mCard) {
            BigDecimal totalBalance = mCard.getOpeningBalance();
            mCurrentBalance.setText(CardUtil.getFormattedCurrency(totalBalance));
            mMessageBody.setText(mCard.getMessage());

            // The video row is shown only when the card's video id is neither null nor empty.
            showVideo = !Strings.isNullOrEmpty(mCard.getVideoMessageId());
            mVideoMessageId = mCard.getVideoMessageId();
        }

        // Runs after the card block, so a transaction overrides the card's balance, message and
        // video id.
        if (null != mBalanceTransaction) {
            BigDecimal totalBalance = CardUtil.longCentsToBigDecimal(mBalanceTransaction.getAmount().intValue());
            mCurrentBalance.setText(CardUtil.getFormattedCurrencyString(totalBalance));
            mMessageBody.setText(mBalanceTransaction.getGift().getMessageBody());

            showVideo = !Strings.isNullOrEmpty(mBalanceTransaction.getGift().getVideoMessageId());
            mVideoMessageId = mBalanceTransaction.getGift().getVideoMessageId();
        }

        mShopButton.setOnClickListener(this);
        mVideoLayout.setOnClickListener(this);
        // Both listeners are set even when the video row is hidden with GONE.
        mVideoLayout.setVisibility(showVideo ? View.VISIBLE : View.GONE);
    }

}
