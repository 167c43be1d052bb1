/*
 * Drives the delivery step of sending a gift card. The user enters an email and/or mobile number,
 * optionally picks a delivery date, and taps one button. That button validates the fields, copies
 * them into the shared sendCardRequest and dispatches on its send type. onViewCreated loads the
 * merchant and card from the local database and prefills the form from the request, while setDate
 * and setToInstantDelivery keep the date label, its tag and the request's delivery date in step.
 * Sending an existing card runs a sync first, calls the API only once the sync completes, then
 * writes the gifted state back to the local card row. The fragment is itself a TextWatcher on the
 * mobile field and reformats the number as it is typed.
 */
package com.ixlenex.android.activities.card.send;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;
import com.ixlenex.android.ajax.request.SendCardRequest;
import com.ixlenex.android.ajax.response.CardUpdateResponse;
import com.ixlenex.android.ajax.response.FacebookPostResponse;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.services.SyncCallback;
import com.ixlenex.android.text.TextChangeWatcher;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.GenerateOrderUtil;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.PhoneUtil;
import com.ixlenex.android.util.SendCardUtil;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.util.core.Strings;
import com.ixlenex.android.widget.LimitedRangeDatePickerDialog;
import com.ixlenex.android.widget.MerchantHeaderView;

import java.sql.SQLException;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class DeliveryOptionsFragment extends SendOrBuyCardFragment implements TextWatcher {

    @Inject
    InputMethodManager mInputMethodManager;

    /**
     * Opens a date picker that starts on the current choice and is bounded by tomorrow and the
     * computed upper limit. Picking a date goes through setDate and the neutral button through
     * setToInstantDelivery, so the dialog never writes the request directly.
     */
    @OnClick(R.id.change_date)
    public void changeDate () {

        mAnalyticsManager.tagScreen("delivery date", mAuthenticationManager);

        // An existing card can be scheduled up to one day before its expiry; otherwise up to one year ahead.
        LocalDate expiryDate = new LocalDate().plusYears(1);

        // The card's own limit is used only for a SendCard request with a loaded card that has an
        // expiry date; for example, a card expiring on the 10th can be scheduled no later than the
        // 9th.
        if (sendCardRequest.getSendType() == SendCardRequest.SendType.SendCard && mCard != null && mCard.getExpiryDate() != null) {
            expiryDate = mCard.getExpiryDate().minusDays(1);
        }

        // The earliest selectable day is tomorrow, the same day used below as the default starting
        // date.
        final LocalDate today = new LocalDate().plusDays(1);

        LocalDate deliveryDate;
        // The label's tag holds the chosen LocalDate. A null tag means instant delivery or nothing
        // chosen yet, so the picker opens on tomorrow.
        if (mDateText.getTag() == null) {
            deliveryDate = new LocalDate().plusDays(1);
        } else {
            deliveryDate = (LocalDate) mDateText.getTag();
        }

        LimitedRangeDatePickerDialog calendar =
                new LimitedRangeDatePickerDialog(
                        getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                mLog.debug("on date set fired");
                                // DatePicker months are zero-based and Joda months are one-based,
                                // so March arrives as 2 and is stored as month 3.
                                LocalDate deliveryDate = new LocalDate(year, monthOfYear + 1, dayOfMonth);

                                setDate(deliveryDate);
                            }
                        },
                        deliveryDate,
                        today,
                        expiryDate
                );

        calendar.setCancelable(true);
        // The neutral button switches back to instant delivery instead of picking a date.
        calendar.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                getResources().getText(R.string.dialog_button_instant_delivery),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setToInstantDelivery();
                    }
                });

        calendar.show();
    }

    /**
     * Routes on the request's send type. Any other type falls to default and does nothing, so the
     * button press has no effect for it.
     */
    public void executeSend() {
        switch (sendCardRequest.getSendType()){
            case SendCard:
                sendExistingGift();
                break;
            case ResendCard:
                resendGift();
                break;
            case GenerateOrder:
                generateOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // merchant may already be set when the view is created. Only when it is null is it read
        // from the local database by merchantId, and a failed read leaves it null for the header
        // below.
        if(merchant == null){

            try{
                merchant = getHelper().getMerchantDao().queryForId(merchantId);
            }catch(SQLException e){
                mLog.warn("couldn't load merchant", e);
            }
        }

        mMerchantHeaderView.setMerchant(merchant, mUrlConfiguration, true, cardValue);

        // mCard stays null when the request carries no card id or the query fails. The success
        // path of sendExistingGift checks for null before writing to it.
        try{
            if(!Strings.isNullOrEmpty(sendCardRequest.getCardId())) {
                mCard = getHelper().getCardDao().queryForId(sendCardRequest.getCardId());
            }
        }catch(SQLException e){
            mLog.warn("couldn't load card to be sent", e);
        }

        // Delivery options are hidden for Gyft recipients
        switch (sendCardRequest.getRecipientType()){
            case GyftRecipient:
                mDeliveryHeading.setVisibility(View.GONE);
                mDeliveryLayout.setVisibility(View.GONE);
                break;
        }

        // Addresses ending in @facebook.com are not prefilled, so for them the email field starts
        // empty.
        if(!Strings.isNullOrEmpty(sendCardRequest.getEmail()) && !sendCardRequest.getEmail().endsWith("@facebook.com")){
            mEditEmailText.setText(sendCardRequest.getEmail());
        }

        if(!Strings.isNullOrEmpty(sendCardRequest.getMobileNumber())){
            mMobileEditText.setText(sendCardRequest.getMobileNumber());
        }

        // Restoring a saved date goes through setDate, which also tags the scheduled delivery
        // event.
        if(sendCardRequest.getDeliveryDate() != null){
            setDate(sendCardRequest.getDeliveryDate());
        }

        // These flags are computed after prefilling, so a field that starts filled never fires its
        // first-entry analytics event.
        emailWasEmpty = Strings.isNullOrEmpty(mEditEmailText.getText().toString());
        mobileWasEmpty = Strings.isNullOrEmpty(mMobileEditText.getText().toString());

        // The prefill above happens before any watcher is attached, so it neither reformats the
        // number nor tags events. The formatter is attached before the analytics watcher.
        mMobileEditText.addTextChangedListener(this);

        mMobileEditText.addTextChangedListener(new TextChangeWatcher() { // analytics event for editing phone
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mobileWasEmpty){
                    mobileWasEmpty = false;
                    mAnalyticsManager.tagEvent(
                            "entered phone",
                            mAuthenticationManager,
                            sendCardRequest.getCardId(),
                            getCardValue(),
                            merchant
                    );
                }
            }
        });

        mEditEmailText.addTextChangedListener(new TextChangeWatcher() { //analytics event for editing email
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(emailWasEmpty){
                    emailWasEmpty = false;
                    mAnalyticsManager.tagEvent(
                            "entered email",
                            mAuthenticationManager,
                            sendCardRequest.getCardId(),
                            getCardValue(),
                            merchant
                    );
                }
            }
        });

    }

    /**
     * Shows a progress dialog and hands it to the API manager along with the request. Success
     * returns to the wallet with a toast, and failure shows a toast that includes the server
     * message.
     */
    public void resendGift () {

        MaterialDialog progressDialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity())
                .title(R.string.progress_dialog_sending_gift_card), Theme.LIGHT,
                R.string.please_wait, false)
                .progress(true, 0)

                .show();

        // No chosen date means instant delivery, which a resend sends as an explicit immediate
        // flag.
        if (sendCardRequest.getDeliveryDate() == null) {
            sendCardRequest.setResendImmediately(true);
        }else{
            mLog.debug("delivery date for resend is:{}", sendCardRequest.getDeliveryDate().toString("MM/dd/YY"));
        }

        mGyftApiManager.resendGiftCard(progressDialog, sendCardRequest, new GyftAjaxCallback<FacebookPostResponse>(getGyftActivity()) {
            @Override
            public void onSuccess(FacebookPostResponse result) {
                SendCardUtil.returnToWallet(getActivity(), R.string.toast_send_success);
            }

            @Override
            public void onError(FacebookPostResponse response, String message) {
                GyftToast.makeText(getActivity(), getString(R.string.toast_error_resend_unsuccessful, message), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs a sync first and sends only from its complete callback, so the send follows the sync. A
     * sync error dismisses the progress dialog, shows a toast and tags a failure without sending.
     */
    public void sendExistingGift () {

        final MaterialDialog progressDialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity())
                .title(R.string.progress_dialog_sending_gift_card), Theme.LIGHT,
                R.string.please_wait, false)
                .progress(true, 0)
                .show();

        syncNow("do_post_login_sync", new SyncCallback(){

            @Override
            public void complete() {

                mLog.debug("On Complete for Sync Called");
                mGyftApiManager.sendGiftCard(progressDialog, sendCardRequest, new GyftAjaxCallback<CardUpdateResponse>(DeliveryOptionsFragment.this){

                    @Override
                    public void onError(CardUpdateResponse response, String message) {
                        // The base class handling runs first, then the failure is tagged together
                        // with the server response.
                        super.onError(response, message);
                        mAnalyticsManager.tagEvent("send failed", mAuthenticationManager, mCard, merchant, getHelper(), response);
                    }

                    @Override
                    public void onSuccess(CardUpdateResponse response) {
                        mAnalyticsManager.tagEvent(
                                "sent existing card successfully", mAuthenticationManager, mCard, merchant, getHelper()
                        );
                        mLog.debug("Sync in complete, proceeding with send gift process...");
                        // Mirrors the send onto the local card row: the server's new version,
                        // Gifted status, and the message, sender, recipient and video id taken
                        // from the request.
                        if (mCard != null) {
                            mCard.setVersion(response.getDetails().getVersion());
                            mCard.setStatus(Card.Status.Gifted);
                            mCard.setMessage(sendCardRequest.getMessage());
                            mCard.setSentTo(sendCardRequest.getTo());
                            mCard.setReceivedFrom(sendCardRequest.getFrom());
                            mCard.setVideoMessageId(sendCardRequest.getVideoMessageId());
                            // A failed write is only logged, and the user is still returned to the
                            // wallet because the server send already succeeded.
                            try{
                                getHelper().getCardDao().createOrUpdate(mCard);
                            }catch(Exception e){
                                mLog.error("Could not update card after send ", e);
                            }
                        }
                        SendCardUtil.returnToWallet(getActivity(), R.string.toast_send_success);
                    }
                });
            }

            @Override
            public void error(){
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), R.string.toast_error_send_failed, Toast.LENGTH_SHORT).show();
                mAnalyticsManager.tagEvent("send failed", mAuthenticationManager, mCard, merchant, getHelper());
            }
        }, Constants.SyncReason.BEFORE_SEND_EXISTING_CARD);
    }

    boolean emailWasEmpty = true; // true, to make sure we only fire the edit email analytics event once
    boolean mobileWasEmpty = true;

    @BindView(R.id.date_layout)
    View mDateLayout;

    @BindView(R.id.date_text)
    TextView mDateText;

    @BindView(R.id.date_button)
    TextView mDateButton;

    @BindView(R.id.delivery_heading)
    View mDeliveryHeading;

    @BindView(R.id.delivery_layout)
    View mDeliveryLayout;

    @BindView(R.id.mobile_edit_text)
    FormEditText mMobileEditText;

    @BindView(R.id.email_edit_text)
    FormEditText mEditEmailText;

    /**
     * The card being sent, loaded in onViewCreated. It is null when the request has no card id or
     * the lookup failed.
     */
    private Card mCard;

    @BindView(R.id.generate_order)
    Button mGenerateOrder;

    /**
     * A single action button serves every send type. The field checks run in order (nothing
     * entered, bad phone, bad email) and stop at the first failure with a toast.
     */
    @OnClick(R.id.generate_order)
    public void sendOrGenerateOrder(View view) {
        if(sendCardRequest.getReciprocatedCardId() == null){ // reciprocated sends skip the field checks
            // An entry counts as blank when it is empty after trimming, and at least one of the
            // two contact fields must be filled.
            if(Strings.isNullOrEmpty(mEditEmailText.getText().toString().trim())
                    && Strings.isNullOrEmpty(mMobileEditText.getText().toString().trim())) {
                GyftToast.makeText(getActivity(), getText(R.string.toast_error_no_notification_method_selected), Toast.LENGTH_SHORT).show();
                return;
            }

            // Each field is validated only when it has content, so an empty phone next to a valid
            // email passes.
            if(!Strings.isNullOrEmpty(mMobileEditText.getText().toString().trim())
                    && !mMobileEditText.testValidity()){
                GyftToast.makeText(getActivity(), getText(R.string.toast_error_correct_errors_in_fields), Toast.LENGTH_SHORT).show();
                mAnalyticsManager.tagEvent("send local check failed", mAuthenticationManager, mCard, merchant, getHelper(), new ImmutableMap.Builder()
                        .put("fieldName", "phone").build());
                return;
            }

            if( !Strings.isNullOrEmpty(mEditEmailText.getText().toString().trim())
                    && !mEditEmailText.testValidity()){
                GyftToast.makeText(getActivity(), getText(R.string.toast_error_correct_errors_in_fields), Toast.LENGTH_SHORT).show();
                mAnalyticsManager.tagEvent("send local check failed", mAuthenticationManager, mCard, merchant, getHelper(), new ImmutableMap.Builder()
                        .put("fieldName", "email").build());
                return;
            }
        }

        // The locale comes from the device's country. A failure is only logged and the send
        // continues.
        try{
            sendCardRequest.setLocale(PhoneUtil.getCountryIso(view.getContext()));
        }catch(Exception ex){
            mLog.error("Could not set locale", ex);
        }

        // Both contacts are cleared first so a field the user emptied does not keep a value from
        // the prefill or an earlier press.
        sendCardRequest.setEmail(null);
        sendCardRequest.setMobileNumber(null);

        // The mobile number is stored as shown, including the formatting applied by
        // afterTextChanged, while the email is stored trimmed.
        if (!Strings.isNullOrEmpty(mMobileEditText.getText().toString().trim())) {
            sendCardRequest.setMobileNumber(mMobileEditText.getText().toString());
        }

        if (!Strings.isNullOrEmpty(mEditEmailText.getText().toString().trim())) {
            sendCardRequest.setEmail(mEditEmailText.getText().toString().trim());
        }

        mAnalyticsManager.tagEvent("click delivery option", mAuthenticationManager, sendCardRequest.getCardId(), this.getCardValue(), merchant);
        executeSend();
    }

    @BindView(R.id.merchant_header_view)
    MerchantHeaderView mMerchantHeaderView;

    /**
     * Keeps three places in step: the tag read back by changeDate, the visible label and the
     * request's delivery date. It also tags an analytics event on every call.
     */
    public void setDate(LocalDate date){
        mAnalyticsManager.tagEvent("scheduled delivery", mAuthenticationManager, sendCardRequest.getCardId(), this.getCardValue(), merchant);
        mDateText.setTag(date);
        mDateText.setText(date.toString("MM/dd/YY"));
        sendCardRequest.setDeliveryDate(date);
    }

    /**
     * Clearing the tag makes the next picker open on tomorrow, and a null delivery date is what
     * resendGift treats as immediate.
     */
    public void setToInstantDelivery(){
        mDateText.setText(getText(R.string.dialog_button_instant_delivery));
        mDateText.setTag(null);
        sendCardRequest.setDeliveryDate(null);
    }

    @Override
    public String getTitle() {
        return(getResources().getString(R.string.giftCardDelivery));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery_options, container, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The watcher detaches itself before setText so the rewrite does not call this method again in
     * a loop, then reattaches. The cursor is moved to the end because the formatted text can be
     * longer than what was typed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        mMobileEditText.removeTextChangedListener(this);
        mMobileEditText.setText(PhoneNumberUtils.formatNumber(s.toString()));
        mMobileEditText.setSelection(mMobileEditText.getText().length());
        mMobileEditText.addTextChangedListener(this);
    }

    /**
     * Order generation is delegated entirely, with this fragment passed along.
     */
    public void generateOrder() {
        GenerateOrderUtil.generateOrder(mSharedPreferences, mAuthenticationManager, DeliveryOptionsFragment.this);
    }

    @Override
    public String getScreenName() {
        return "delivery options";
    }
}
