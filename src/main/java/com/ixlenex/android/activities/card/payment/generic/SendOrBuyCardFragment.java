/*
 * Holds the shared state for a multi-screen flow that buys a card for the user or sends one to
 * someone else: the merchant, its sorted denominations with a chosen index, the send request,
 * checkout details and two fraud session ids. State moves from screen to screen through Bundle
 * arguments. saveToBundle writes every field, and restoreFromBundle reads them back in
 * onViewCreated. onPause writes them into the fragment's own arguments. The static builders create
 * starting bundles for sending back, regifting and resending. The choose methods update state and
 * replace the content fragment with the next screen: the card picker, the amount screen, message
 * details, or order generation.
 */
package com.ixlenex.android.activities.card.payment.generic;

import android.os.Bundle;
import android.view.View;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.buy.SelectAmountFragment;
import com.ixlenex.android.activities.card.send.MessageDetailsFragment;
import com.ixlenex.android.activities.card.send.SelectCardPagerFragment;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.ajax.request.SendCardRequest;
import com.ixlenex.android.ajax.request.SendCardRequest.RecipientType;
import com.ixlenex.android.ajax.response.details.CheckoutDetails;
import com.ixlenex.android.ajax.response.details.PurchaseCardDetails;
import com.ixlenex.android.models.SentGift;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Contact;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.orm.ShopCard;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GenerateOrderUtil;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.util.core.Strings;

import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * contains payment logic for purchasing and sending a gift card
 */
public abstract class SendOrBuyCardFragment extends GyftFragment {

    /**
     * Bundle keys: saveToBundle and restoreFromBundle must use the same key for each field. The
     * static builders also write MERCHANT_ID, SEND_CARD_REQUEST, BUY_FOR_SELF and CARD_VALUE so
     * restoreFromBundle picks them up on the next screen.
     */
    private static final String MERCHANT = "merchant";
    private static final String CARD_VALUE = "cardValue";
    private static final String CHECKOUT_DETAILS = "checkoutDetails";
    private static final String PURCHASE_CARD_DETAILS = "purchaseCardDetails";
    private static final String PURCHASE_METHOD = "purchaseMethod";
    private static final String DALSALIO_ID = "threatmetrixid";
    private static final String JALVAFEN_ID = "kountid";
    private static final String MERCHANT_ID = "merchantId";
    private static final String SEND_CARD_REQUEST = "sendCardRequest";
    private static final String DISCOUNT_SELECTED = "discountSelected";
    private static final String PROMO_CODE = "promoCode";
    private static final String ORDER_TRACKING_ID = "orderTrackingId";
    private static final String PROMO_CODE_ERROR = "promoCodeError";
    private static final String BUY_FOR_SELF = "buy_for_self";
    private static final String SHOP_CARD_VALUES = "shopCardValues";
    private static final String CHOSEN_SHOP_CARD_VALUES = "chosenShopCardValues";

    /**
     * Used only as the category label in analytics events. It is not saved to the bundle, so each
     * new fragment starts with null.
     */
    protected String selectedCategoryName = null;

    //Merchant fields
    protected Merchant merchant;
    protected String merchantId;
    protected String promoCode = null;
    protected SendCardRequest sendCardRequest;
    protected CheckoutDetails checkoutDetails;
    /**
     * Denominations for the current merchant, sorted in chooseMerchant; chosenShopCard indexes
     * into this list.
     */
    protected ArrayList<ShopCard> shopCardValues;
    protected PurchaseCardDetails purchaseCardDetails;
    protected Constants.PaymentMethod paymentMethod;
    protected BigDecimal cardValue;
    protected String discountCurrencyCode = null;
    /**
     * Defaults to true; restoreFromBundle only overwrites it when the bundle contains the key.
     */
    protected boolean buyForSelf = true;
    protected int promoCodeError = 0;
    protected String orderTrackingId;
    /**
     * Index into shopCardValues; the increment and decrement methods keep it within 0 to size
     * minus one.
     */
    protected int chosenShopCard = 0;

    //Fraud detection fields
    protected String dalsaLioSessionId;
    protected String jalvafenSessionId;
    protected Profile profile;

    /**
     * Every instance starts with an empty argument bundle, so onPause and onViewCreated have
     * somewhere to save and restore state even when no caller sets arguments.
     */
    public SendOrBuyCardFragment() {
        setArguments(new Bundle());
    }

    /**
     * begin fraud detection collection
     */
    private void beginFraudCollection() {
        // Both ids are generated fresh on each call and kept in fields, so the same ids are later
        // saved to the bundle; the second has its dashes removed, leaving 32 hex characters.
        dalsaLioSessionId = UUID.randomUUID().toString();
        jalvafenSessionId = UUID.randomUUID().toString().replace("-", "");

        getGyftActivity().getJalvafenFraudPlatform().startCollection(getGyftActivity(), getContext(), jalvafenSessionId);
        getGyftActivity().getDalsaLioFraudPlatform().startCollection(getGyftActivity(), dalsaLioSessionId);

    }

    /**
     * Builds a request addressed back to the sender of the given card, linking the new gift to
     * that card through its id and marking the flow as a send rather than a purchase.
     */
    public static Bundle getReciprocateBundle(Card card) {

        SendCardRequest sendCardRequest = new SendCardRequest();
        sendCardRequest.setTo(card.getReceivedFrom());
        sendCardRequest.setFbId(card.getSenderFacebookId());
        sendCardRequest.setReciprocatedCardId(card.getId());
        sendCardRequest.setRecipientType(RecipientType.GyftRecipient);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SEND_CARD_REQUEST, sendCardRequest);
        bundle.putBoolean(BUY_FOR_SELF, false);
        return bundle;
    }

    /**
     * The request carries the existing card's id, so chooseContact skips the card picker and goes
     * straight to message details.
     */
    public static Bundle getRegiftBundle(Card card) {

        SendCardRequest sendCardRequest = new SendCardRequest();
        sendCardRequest.setCardId(card.getId());
        sendCardRequest.setSendType(SendCardRequest.SendType.SendCard);

        String merchantId = card.getMerchantId();
        Bundle bundle = new Bundle();
        bundle.putString(MERCHANT_ID, merchantId);
        bundle.putSerializable(SEND_CARD_REQUEST, sendCardRequest);
        bundle.putBoolean(BUY_FOR_SELF, false);
        return bundle;
    }

    /**
     * @return bundle with resend card request for message details fragment
     */
    public static Bundle getResendGiftBundle(SentGift sentGift) {

        // Copies the original recipient details from the sent gift; a delivery date is set only
        // when the gift had a pending time.
        SendCardRequest sendCardRequest = new SendCardRequest();
        sendCardRequest.setCardId(sentGift.getId());
        sendCardRequest.setEmail(sentGift.getToEmail());
        sendCardRequest.setMobileNumber(sentGift.getToMobileNumber());
        sendCardRequest.setFbId(sentGift.getToFacebook());
        sendCardRequest.setTo(sentGift.getMessageTo());
        sendCardRequest.setSendType(SendCardRequest.SendType.ResendCard);
        if (sentGift.getPendingWhen() != null) {
            sendCardRequest.setDeliveryDate(sentGift.getPendingWhen().toLocalDate());
        }

        // Recipient type follows the Facebook id: a gift with no Facebook recipient becomes
        // ContactRecipient even if it has no email or number either.
        if (sendCardRequest.getFbId() != null) {
            sendCardRequest.setRecipientType(RecipientType.FacebookRecipient);
        } else {
            sendCardRequest.setRecipientType(RecipientType.ContactRecipient);
        }

        Bundle bundle = new Bundle();
        bundle.putString(MERCHANT_ID, sentGift.getMerchantId());
        // The opening balance stored here is what getCardValue falls back to if loading the card's
        // current balance fails.
        bundle.putSerializable(CARD_VALUE, sentGift.getOpeningBalance());
        bundle.putSerializable(SEND_CARD_REQUEST, sendCardRequest);
        return bundle;
    }

    public void chooseContact(Contact selectedContact) {

        // Does nothing while offline, so the user stays on the current screen.
        if (!hasConnectivity()) {
            return;
        }
        if (sendCardRequest == null) {
            sendCardRequest = new SendCardRequest();
        }
        buyForSelf = false;
        sendCardRequest.setContactId(selectedContact.getId());
        sendCardRequest.setEmail(selectedContact.getEmail());
        sendCardRequest.setMobileNumber(selectedContact.getMobileNumber());
        // Clears any Facebook id from an earlier choice so the request addresses only the picked
        // contact.
        sendCardRequest.setFbId(null);
        sendCardRequest.setTo(selectedContact.getName());
        sendCardRequest.setRecipientType(RecipientType.ContactRecipient);

        SendOrBuyCardFragment fragment;
        // With neither a new shop card nor an existing card chosen yet, the user still has to pick
        // a card; otherwise the flow goes straight to message details.
        if (sendCardRequest.getShopCard() == null && sendCardRequest.getCardId() == null) {
            fragment = new SelectCardPagerFragment();
        } else {
            fragment = new MessageDetailsFragment();
        }

        // The next fragment receives a fresh snapshot of this state, which its own onViewCreated
        // restores.
        fragment.setArguments(getSendOrBuyBundle());

        if (getActivity() != null) {
            FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(), fragment);
        }

    }

    public void chooseMerchant(String merchantId, String promoCode) {

        this.promoCode = promoCode;
        this.merchantId = merchantId;
        try {
            // A failed query is only logged and the screen stays put; a null result is ignored by
            // chooseMerchant(Merchant).
            Merchant merchant = getHelper().getMerchantDao().queryForId(this.merchantId);
            chooseMerchant(merchant);
        } catch (SQLException e1) {
            mLog.debug("failed to load merchant", e1);
        }
    }

    public void chooseShopCard(String merchantId, Integer shopCardId, String promoCode) {

        this.promoCode = promoCode;

        try {
            ShopCard shopCard = getHelper().getShopCardDao().queryForId(shopCardId);

            // An unknown shop card id, or a failed lookup, falls back to the merchant's amount
            // screen.
            if (shopCard == null) {
                chooseMerchant(merchantId, promoCode);
            } else {
                chooseShopCard(shopCard);
            }
        } catch (SQLException e) {
            mLog.debug("failed to load shopcard", e);
            chooseMerchant(merchantId, promoCode);
        }
    }

    public boolean decrementPurchaseValueIndex() {
        // Never moves below 0 and returns true once the index reaches 0; for example, index 1
        // becomes 0 and returns true.
        if (isMinPurchaseValueHit()) {
            return true;
        }

        chosenShopCard--;

        return isMinPurchaseValueHit();
    }

    public void deleteVideo() {
        if ((sendCardRequest != null) && (sendCardRequest.getVideoFilePath() != null)) {
            // noinspection ResultOfMethodCallIgnored
            new File(sendCardRequest.getVideoFilePath()).delete();
        }
    }

    public BigDecimal getCardValue() {

        BigDecimal purchaseVal = null;

        // Requires sendCardRequest to be non-null. An existing card id takes priority over a shop
        // card. With neither, the result is null.
        if (sendCardRequest.getCardId() != null) {

            // resending gift card
            try {
                Card card = getHelper().getCardDao().queryForId(sendCardRequest.getCardId());
                purchaseVal = card.getCurrentBalance(getHelper());
            } catch (Exception e) {
                //just use saved on in instance var
                if (cardValue != null) {
                    purchaseVal = cardValue;
                }
            }
        } else if (sendCardRequest.getShopCard() != null) {
            purchaseVal = sendCardRequest.getShopCard().getPrice();

        }

        return purchaseVal;
    }

    public String getCoverImageUrl(Merchant merchant) {

        String coverImageUrl = null;

        try {

            // Reads the template from the shop card at chosenShopCard, not from a parameter; the
            // template id is stored as a string and parsed as an int.
            if (getCurrentShopCard().getMerchantCardTemplateId() != null) {
                coverImageUrl = getHelper().getMerchantCardTemplateDao().queryForId(Integer.parseInt(getCurrentShopCard().getMerchantCardTemplateId())).getCoverImageId();
            }

        } catch (Exception e) {
            // Errors are only logged so the merchant-and-denomination fallback below can still
            // supply a cover.
            mLog.warn("error retrieving merchant card template for shop card", e);
        }

        if (coverImageUrl == null) {
            coverImageUrl = mUrlConfiguration.getMerchantCoverImageUrl(getHelper().getMerchantCardTemplateDao().getCoverForMerchantAndDenomination(merchant.getId(), getCurrentPurchaseValue()));
        }

        return mUrlConfiguration.getMerchantCoverImageUrl(coverImageUrl);
    }

    public BigDecimal getCurrentPurchaseValue() {

        // Returns ZERO when no denominations are loaded.
        if (shopCardValues == null || shopCardValues.isEmpty()) {
            return BigDecimal.ZERO;
        } else {
            // An index one past the end is pulled back to the last item, and the field itself is
            // changed; for example, with size 3, index 3 becomes 2.
            if (shopCardValues.size() == chosenShopCard) {
                chosenShopCard--;
            }

            ShopCard shopCard = shopCardValues.get(chosenShopCard);

            mLog.debug("shopcard selected {}", shopCard.toString());

            return shopCard.getOpeningBalance();
        }
    }

    public Bundle getSendOrBuyBundle() {
        // Uses a new Bundle so the fragment's own arguments are left untouched.
        return saveToBundle(new Bundle());
    }

    public boolean incrementPurchaseValueIndex() {

        // Mirrors decrementPurchaseValueIndex. For example, with size 4, index 2 becomes 3 and
        // returns true; at 3 it stays and returns true.
        if (isMaxPurchaseValueHit()) {
            return true;
        }

        chosenShopCard++;

        return isMaxPurchaseValueHit();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Writing into the fragment's own arguments keeps state across recreation, and
        // onViewCreated restores it.
        if (getArguments() != null) {
            saveToBundle(getArguments());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Fields are restored before subclasses continue past their super call, so their code
            // after it sees the restored state.
            restoreFromBundle(getArguments());
        }

        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    public void resetPurchaseValueIndex() {
        // Picks the first denomination at or above DEFAULT_BUY_PRICE. If none qualifies, the loop
        // ends on the last index. An empty list leaves 0. A null list throws.
        chosenShopCard = 0;

        for (int i = 0; i < shopCardValues.size(); i++) {
            chosenShopCard = i;
            if (shopCardValues.get(i).getOpeningBalance().compareTo(Constants.DEFAULT_BUY_PRICE) >= 0) {
                break;
            }
        }
    }

    public void restoreFromBundle(Bundle bundle) {
        mLog.debug("RESTORE BUNDLE {}", bundle);

        merchant = (Merchant) bundle.getSerializable(MERCHANT);
        sendCardRequest = (SendCardRequest) bundle.getSerializable(SEND_CARD_REQUEST);
        checkoutDetails = (CheckoutDetails) bundle.getSerializable(CHECKOUT_DETAILS);
        purchaseCardDetails = (PurchaseCardDetails) bundle.getSerializable(PURCHASE_CARD_DETAILS);
        paymentMethod = (Constants.PaymentMethod) bundle.getSerializable(PURCHASE_METHOD);
        cardValue = (BigDecimal) bundle.getSerializable(CARD_VALUE);
        merchantId = bundle.getString(MERCHANT_ID);
        discountCurrencyCode = bundle.getString(DISCOUNT_SELECTED);
        promoCodeError = bundle.getInt(PROMO_CODE_ERROR, 0);
        promoCode = bundle.getString(PROMO_CODE);
        jalvafenSessionId = bundle.getString(JALVAFEN_ID);
        orderTrackingId = bundle.getString(ORDER_TRACKING_ID);
        dalsaLioSessionId = bundle.getString(DALSALIO_ID);
        if (bundle.containsKey(BUY_FOR_SELF)) {
            buyForSelf = bundle.getBoolean(BUY_FOR_SELF);
        }
        shopCardValues = bundle.getParcelableArrayList(SHOP_CARD_VALUES);
        chosenShopCard = bundle.getInt(CHOSEN_SHOP_CARD_VALUES);
    }

    public Bundle saveToBundle(Bundle bundle) {
        // Writes every field, nulls included, and returns the same bundle so getSendOrBuyBundle
        // can pass it on.
        bundle.putSerializable(MERCHANT, merchant);
        bundle.putSerializable(SEND_CARD_REQUEST, sendCardRequest);
        bundle.putSerializable(CHECKOUT_DETAILS, checkoutDetails);
        bundle.putSerializable(PURCHASE_CARD_DETAILS, purchaseCardDetails);
        bundle.putSerializable(PURCHASE_METHOD, paymentMethod);
        bundle.putSerializable(CARD_VALUE, cardValue);
        bundle.putString(DALSALIO_ID, dalsaLioSessionId);
        bundle.putString(JALVAFEN_ID, jalvafenSessionId);
        bundle.putString(MERCHANT_ID, merchantId);
        bundle.putString(DISCOUNT_SELECTED, discountCurrencyCode);
        bundle.putString(PROMO_CODE, promoCode);
        bundle.putString(ORDER_TRACKING_ID, orderTrackingId);
        bundle.putInt(PROMO_CODE_ERROR, promoCodeError);
        bundle.putBoolean(BUY_FOR_SELF, buyForSelf);
        bundle.putParcelableArrayList(SHOP_CARD_VALUES, shopCardValues);
        bundle.putInt(CHOSEN_SHOP_CARD_VALUES, chosenShopCard);
        mLog.debug("SAVE BUNDLE {}", bundle);
        return bundle;
    }

    public void chooseMerchant(Merchant merchant) {

        // Returns silently for a null merchant or when offline, leaving the current screen and
        // state unchanged.
        if (merchant == null) {
            return;
        }
        if (!hasConnectivity()) {
            return;
        }

        // Each merchant choice starts new fraud sessions, replacing any earlier ids.
        beginFraudCollection();

        shopCardValues = new ArrayList<>();

        shopCardValues.addAll(getHelper().getShopCardDao().getAllShopCardsForMerchant(merchant.getId()));

        // Sorted by ShopCard's natural ordering; the index resets to the first entry here rather
        // than through resetPurchaseValueIndex.
        Collections.sort(shopCardValues);
        chosenShopCard = 0;

        // Set before the snapshot below so the amount screen receives the merchant.
        this.merchant = merchant;

        mAnalyticsManager.tagViewedProductEvent(selectedCategoryName, merchant);

        SelectAmountFragment fragment;
        fragment = new SelectAmountFragment();
        fragment.setArguments(getSendOrBuyBundle());
        FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(), fragment);
    }

    public void chooseShopCard(ShopCard shopCard) {

        // A failed lookup is only logged and merchant stays null.
        if (merchant == null) {

            try {
                merchant = getHelper().getMerchantDao().queryForId(shopCard.getMerchantId());
            } catch (SQLException e1) {
                mLog.debug("failed to load merchant", e1);
            }
        }

        // Starts collection only when neither id exists, so sessions begun in chooseMerchant or
        // restored from a bundle are kept.
        if (jalvafenSessionId == null && dalsaLioSessionId == null) {
            beginFraudCollection();
        }

        MessageDetailsFragment fragment;

        // Computed before the request gets its shop card; getCoverImageUrl reads the card at
        // chosenShopCard, not the argument.
        String coverImageUrl = getCoverImageUrl(merchant);

        // A new tracking id per selection; the same id goes to the analytics event and is saved
        // with the other state.
        orderTrackingId = UUID.randomUUID().toString();

        mAnalyticsManager.tagAddedProductEvent(selectedCategoryName, merchant, shopCard.getPrice(), orderTrackingId);

        mLog.debug("shopcard is {}", shopCard);

        // no discount currency for this merchant
        if ("1433331543731_876".equals(shopCard.getMerchantId())) {
            discountCurrencyCode = null;
        }

        // With no earlier request this is a self-purchase; an existing request from a send flow
        // keeps its recipient and buyForSelf value.
        if (sendCardRequest == null) {
            sendCardRequest = new SendCardRequest();
            sendCardRequest.setGyftedCard(false);
            buyForSelf = true;
        }

        // Clearing the card id makes getCardValue and chooseContact treat this as a new purchase
        // of the shop card.
        sendCardRequest.setCardId(null);
        sendCardRequest.setShopCard(shopCard);
        sendCardRequest.setShopCardId(shopCard.getId());
        // An empty cover leaves any earlier cover URL on the request.
        if (!Strings.isNullOrEmpty(coverImageUrl)) {
            sendCardRequest.setCoverImageUrl(coverImageUrl);
        }

        // Non-gifted requests go to order generation, which is handed this fragment; gifted ones
        // go to message details with the GenerateOrder send type.
        if (!sendCardRequest.isGyftedCard()) {

            GenerateOrderUtil.generateOrder(mSharedPreferences, mAuthenticationManager, this);

        } else {

            //go to message details
            sendCardRequest.setSendType(SendCardRequest.SendType.GenerateOrder);

            fragment = new MessageDetailsFragment();
            fragment.setArguments(getSendOrBuyBundle());

            if (getActivity() != null) {
                FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(), fragment);
            }
        }
    }

    public int getChosenShopCard() {
        return chosenShopCard;
    }

    public ShopCard getCurrentShopCard() {
        // Throws if the list is null or the index is out of range, so callers rely on the index
        // having been kept within the list.
        return shopCardValues.get(chosenShopCard);
    }

    public String getDiscountCurrencyCode() {
        return discountCurrencyCode;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public String getMerchantId() {
        return merchantId;
    }

    @Override
    public Map<String, Object> getScreenProperties() {

        // Reports the flow as buy or send from buyForSelf.
        return new ImmutableMap.Builder<String, Object>()
                .put("flow", buyForSelf ? "buy" : "send")
                .build();
    }

    public SendCardRequest getSendCardRequest() {

        return sendCardRequest;
    }

    public ArrayList<ShopCard> getShopCardValues() {
        return shopCardValues;
    }

    public boolean isBuyForSelf() {
        return buyForSelf;
    }

    public boolean isMaxPurchaseValueHit() {
        // True at or past the last index; for an empty list, size minus one is -1, so index 0
        // already counts as the maximum.
        return (chosenShopCard >= shopCardValues.size() - 1);
    }

    public boolean isMinPurchaseValueHit() {
        return (chosenShopCard == 0);
    }

    public void setCheckoutDetails(CheckoutDetails checkoutDetails) {
        this.checkoutDetails = checkoutDetails;
    }

    public void setChosenShopCard(int chosenShopCard) {
        // No range check, so callers must pass an index valid for shopCardValues.
        this.chosenShopCard = chosenShopCard;
    }

    public void setDiscountCurrencyCode(String discountCurrencyCode) {
        this.discountCurrencyCode = discountCurrencyCode;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setShopCardValues(ArrayList<ShopCard> shopCardValues) {
        // Does not reset chosenShopCard, so the current index must still fit the new list.
        this.shopCardValues = shopCardValues;
    }
}
