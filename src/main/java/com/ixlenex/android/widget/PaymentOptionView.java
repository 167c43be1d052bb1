/*
 * One row in a payment-option list. The constructor inflates and binds the row, then fills it from
 * a PaymentOption and a points rate; no later setter changes the content. A disabled option shows
 * an overlay and its disable reason instead of points. An enabled option shows an earn-points line
 * only when its points reward is positive.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlenex.android.R;
import com.ixlenex.android.models.PaymentOption;
import com.ixlenex.android.util.Constants;

import java.math.BigDecimal;

public class PaymentOptionView extends LinearLayout {

    @BindView(R.id.disabled_view)
    View mDisabledView;

    @BindView(R.id.divider)
    public View mDivider;

    @BindView(R.id.icon_image_view)
    ImageView mIconImageView;

    @BindView(R.id.name_text)
    TextView mNameText;

    @BindView(R.id.points_text)
    TextView mPointsText;

    @BindView(R.id.disabled_text)
    TextView mDisabledText;

    private PaymentOption mPaymentOption;

    public PaymentOptionView(Context context,
                             BigDecimal pointsRate,
                             PaymentOption paymentOption,
                             OnClickListener onClickListener,
                             boolean hideDivider) {
        super(context);
        inflate(context, R.layout.item_payment_list, this);
        ButterKnife.bind(this);

        mPaymentOption = paymentOption;
        final int iconId;

        // Payment methods other than the three named here get the generic card icon.
        switch (Constants.PaymentMethod.getPaymentMethod(paymentOption.getId())) {
            case CREDIT_CARD:
                iconId = R.drawable.icn_new_card;
                break;
            case BITCOIN:
                iconId = R.drawable.icn_bitcoin;
                break;
            case PAYPAL:
                iconId = R.drawable.icn_paypal;
                break;
            default:
                iconId = R.drawable.icn_credit_card;
        }
        mIconImageView.setImageResource(iconId);
        mNameText.setText(paymentOption.getText());

        if (mPaymentOption.isDisabled()) {
            mDisabledView.setVisibility(View.VISIBLE);
            mPointsText.setVisibility(View.GONE);
            mDisabledText.setVisibility(View.VISIBLE);
            mDisabledText.setText(mPaymentOption.getDisableReason());
        } else {
            mDisabledView.setVisibility(View.GONE);
            mDisabledText.setVisibility(View.GONE);
            if (mPaymentOption.getPointsReward() > 0) {
                mPointsText.setVisibility(View.VISIBLE);

                String pointsPercent;
                // When the rate is above one, the reward is divided by it, keeping the reward's
                // own scale with half-even rounding. For example, a reward of 5 and a rate of 2
                // gives 2.5, which rounds to 2. A rate of one or less skips the division.
                if (pointsRate.compareTo(BigDecimal.ONE) > 0) {
                    pointsPercent = new BigDecimal(mPaymentOption.getPointsReward())
                            .divide(pointsRate, BigDecimal.ROUND_HALF_EVEN).toPlainString();
                } else {
                    // A rate of one or less is not divided by; the reward value is shown as is.
                    pointsPercent = new BigDecimal(mPaymentOption.getPointsReward()).toPlainString();
                }

                // Every ".00" in the text is removed and a percent sign is appended, so "12.00"
                // becomes "12%".
                pointsPercent = pointsPercent.replaceAll("\\.00", "") + "%";

                // The earn_points string takes the percent text as its first argument and the raw
                // reward as its second.
                mPointsText.setText(context.getString(R.string.earn_points, pointsPercent, String.valueOf(mPaymentOption.getPointsReward())));
            } else {
                mPointsText.setVisibility(View.GONE);
            }
        }

        mDivider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
        setOnClickListener(onClickListener);
    }

    public PaymentOption getPaymentOption() {
        return mPaymentOption;
    }
}
