/*
 * Handles the server's answer to a card purchase, which purchaseCallback routes to failure,
 * form-error or success handlers. On failure, an already-paid order counts as success, and an
 * order still being processed shows a progress dialog and retries through onPayClicked after 15
 * seconds. Other failures show an error dialog. Success records the last payment method in shared
 * preferences, stores the purchase details, tags analytics, may save the card locally, and opens
 * PaymentResultActivity. When that activity returns, the user is sent back to the wallet.
 * mPaymentMethodToSaveId survives recreation through saveToBundle and restoreFromBundle.
 */
package com.ixlenex.android.activities.card.payment.generic;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.payment.result.PaymentResultActivity;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.ajax.response.PurchaseCardResponse;
import com.ixlenex.android.models.FormError;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.DialogUtils;
import com.ixlenex.android.util.SendCardUtil;
import com.ixlenex.android.util.StringUtil;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.util.core.Strings;

import java.util.List;

public abstract class PaymentFragment extends SendOrBuyCardFragment implements View.OnClickListener
{
	/**
	 * Bundle key under which mPaymentMethodToSaveId is saved and restored.
	 */
	private static final String LAST_PAYMENT_OPTION = "lastPaymentOption";
	/**
	 * Payment method id written to preferences on success; null until assigned.
	 */
	protected String mPaymentMethodToSaveId = null;
	protected GyftAjaxCallback<PurchaseCardResponse> purchaseCallback = new GyftAjaxCallback<PurchaseCardResponse>(this)
	{
		@Override
		public void onError(@Nullable PurchaseCardResponse response, @Nullable String message)
		{
			purchaseCallbackFailure(response, message);
		}

		@Override
		public void onSuccess(@NonNull PurchaseCardResponse response)
		{
			purchaseCallbackSuccess(response);
		}

		@Override
		public void onFormError(List<FormError> errors)
		{
			purchaseCallbackFormError(errors);
		}
	};

	/**
	 * With no response body nothing is shown at all, and the message is ignored.
	 */
	public void purchaseCallbackFailure(@Nullable PurchaseCardResponse response, String message)
	{
		if(null == response)
		{
			return;
		}
		// The server says the order was already paid, so the normal success path runs with this
		// response.
		if (response.getError() == GyftResponse.ErrorType.ALREADY_PAID_ORDER)
		{
			purchaseCallbackSuccess(response);
		}
		else if (response.getError() == GyftResponse.ErrorType.ORDER_BEING_PROCESSED)
		{
			final Dialog dialog = createBuyingProgressDialog(getString(R.string.waitForOrder));
			dialog.show();
			//give the server 15 seconds to process the order.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// A screen left while waiting has lost its window, and the dialog with it.
					if (isFragmentDying())
					{
						return;
					}
					if (null != dialog)
					{
						dialog.dismiss();
					}
					// Retries the payment through onPayClicked, which does nothing in this class
					// unless a subclass overrides it.
					onPayClicked();
				}
			}, 15000);
		}
		else
		{
			// No error dialog and no failure analytics are produced while the activity is going
			// away.
			if(getGyftActivity().isActivityDying())
			{
				return;
			}
			new AlertDialog.Builder(getGyftActivity())
					.setTitle(R.string.dialog_title_error)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					})
					.show();
			// The screen property is "buy" when buyForSelf is true and "send" otherwise; the type
			// is always "savedCreditCard".
			mAnalyticsManager.tagEvent("buy failed", mAuthenticationManager, merchant, response, new ImmutableMap.Builder<String, String>()
					.put("type", "savedCreditCard")
					.put("screen", buyForSelf ? "buy" : "send")
					.build());
		}
	}

	public void purchaseCallbackFormError(List<FormError> errors)
	{
		// Messages are joined, each followed by a newline; for example, two errors A and B give
		// "A\nB\n". An empty list leaves "" and no dialog is shown.
		String message = "";
		for(FormError e : errors)
		{
			message += e.getDefaultErrorMessage() + "\n";
		}

		if (!Strings.isNullOrEmpty(message) && !getGyftActivity().isActivityDying())
		{
			new AlertDialog.Builder(getGyftActivity())
					.setTitle(R.string.dialog_title_error)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					})
					.show();
		}
	}

	public void purchaseCallbackSuccess(@Nullable PurchaseCardResponse response)
	{
		// equals is called on the constant, so a null id does not throw; every other id, null
		// included, is written, and this happens before the response is checked.
		if (!Constants.PaymentMethod.VC_CURRENCY.getCheckoutDetailsKey().equals(mPaymentMethodToSaveId))
		{
			mSharedPreferences.edit().putString("gyft.lastPaymentMethod", mPaymentMethodToSaveId).apply();
		}
		// A missing response or missing details stops here, after the preference write above.
		if(null == response || null == response.getDetails())
		{
			return;
		}
		// Only in the staging environment with the test flag set, the details are marked not
		// approved before use.
		if (Constants.environment == Constants.Environment.Staging &&
				mSharedPreferences.getBoolean("gyft.test.paymentPending", false))
		{
			response.getDetails().setApproved(false);
		}
		deleteVideo();
		purchaseCardDetails = response.getDetails();
		mLog.debug("purchase card details is {}", purchaseCardDetails.toString());

		tagCompletedPurchaseEvent();

		// The card is stored locally only for a purchase that is not a gifted card and that
		// returned a card.
		if (!sendCardRequest.isGyftedCard() && (purchaseCardDetails.getCard() != null))
		{
			getHelper().getCardDao().addNewUserCard(purchaseCardDetails.getCard());

			// The profile is loaded lazily when the fragment has none yet.
			if (profile == null)
			{
				profile = Profile.load(getGyftApplication());
			}

			// With a Google id present, a share-purchase screen is tagged first; both branches end
			// in startPaymentResultActivity.
			if (profile != null && !StringUtil.isNullOrEmpty(profile.getGoogleId()))
			{
				mAnalyticsManager.tagScreen("share purchase", mAuthenticationManager, getScreenProperties());

				startPaymentResultActivity();
				return;
			}
		}
		startPaymentResultActivity();
	}

	@Override
	public void restoreFromBundle(@NonNull Bundle savedInstanceState) {
		// Restored before super so the subclass state is in place when the parent restores its
		// own.
		mPaymentMethodToSaveId = savedInstanceState.getString(LAST_PAYMENT_OPTION, null);
		super.restoreFromBundle(savedInstanceState);
	}

	@NonNull
	@Override
	public Bundle saveToBundle(@NonNull Bundle outState) {
		outState.putString(LAST_PAYMENT_OPTION, mPaymentMethodToSaveId);
		return super.saveToBundle(outState);
	}

	public void tagCompletedPurchaseEvent()
	{
		mAnalyticsManager.tagPaymentEvent("completed order", merchant, purchaseCardDetails, checkoutDetails,
				discountCurrencyCode, promoCode, orderTrackingId, paymentMethod.getAnalyticsCode(), promoCodeError,
				selectedCategoryName);
	}

	public void tagPaymentOptionSelected()
	{
		mAnalyticsManager.tagPaymentEvent("selected payment option", merchant, purchaseCardDetails, checkoutDetails,
				discountCurrencyCode, promoCode, orderTrackingId, paymentMethod.getAnalyticsCode(), promoCodeError,
				selectedCategoryName);
	}

	private void startPaymentResultActivity()
	{
		Intent intent = PaymentResultActivity.getIntent(
				getGyftActivity(),
				purchaseCardDetails,
				merchant,
				buyForSelf);
		// Request code 327 is one of the two codes that onActivityResult treats as a finished
		// purchase.
		startActivityForResult(intent, 327);
	}

	public MaterialDialog createBuyingProgressDialog(String message) {
		return DialogUtils.createBuyingProgressDialog(getGyftActivity(), sendCardRequest.isGyftedCard(), message);
	}

	/**
	 * Hook for starting a payment, also used by the delayed retry; empty here.
	 */
	public void onPayClicked()
	{
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Either request code returns to the wallet with a success toast, whatever the resultCode
		// is.
		if(requestCode == 325 || requestCode == 327) {
			SendCardUtil.returnToWallet(getActivity(), R.string.toast_purchase_successful);
		}
	}
}
