/*
 * Base for fragments that show a finished purchase. Once the view exists, it takes the merchant
 * and purchase details from the hosting PaymentResultActivity.
 */
package com.ixlenex.android.activities.card.payment.generic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixlenex.android.activities.card.payment.result.PaymentResultActivity;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.ajax.response.details.PurchaseCardDetails;
import com.ixlenex.android.models.orm.Merchant;

public abstract class PaymentResultFragment extends GyftFragment
{
    protected PurchaseCardDetails mPurchaseCardDetails;
    protected Merchant mMerchant;
    protected PaymentResultActivity mPaymentResultActivity;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Under any other host activity the three fields stay null; they are also null before
        // onViewCreated runs.
        if (getGyftActivity() instanceof PaymentResultActivity)
        {
            mPaymentResultActivity = (PaymentResultActivity) getGyftActivity();
            mMerchant = mPaymentResultActivity.getMerchant();
            mPurchaseCardDetails = mPaymentResultActivity.getPurchaseCardDetails();
        }
    }
}
