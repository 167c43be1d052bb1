/*
 * Shows a read-only view of one card: decrypted barcode and pin, formatted current balance,
 * expiry, notes, and any merchant-specific extra fields. updateCardView fills these views from
 * mCard and mMerchant and runs both when the view is created and on each resume. Extra fields come
 * from the merchant's field definitions and are inflated as label and value rows into two
 * containers, which are emptied first. The edit button is hidden for cards whose source is not
 * Manual; tapping it swaps in CardEditDetailsFragment with this fragment's own arguments.
 */
package com.ixlenex.android.activities.card.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.generic.CardDetailsFragment;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.MerchantCardField;
import com.ixlenex.android.orm.dao.MerchantCardFieldDao;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.MerchantUtil;
import com.ixlenex.android.util.PropertyUtils;
import com.ixlenex.android.widget.FieldStatusChangeListener;
import com.melnykov.fab.FloatingActionButton;

import java.util.Map;
import java.util.Set;

public class CardViewDetailsFragment extends CardDetailsFragment implements FieldStatusChangeListener {

  @BindView(R.id.current_value) TextView mCardValueField;
  @BindView(R.id.card_number) TextView mCardNumberField;
  @BindView(R.id.pin) TextView mPinField;
  @BindView(R.id.notes) TextView mNotes;
  @BindView(R.id.expiry_date) TextView mExpiryDate;
  @BindView(R.id.requiredAdditionalFields) ViewGroup mRequiredAdditionalFields;
  @BindView(R.id.optional_fields_wrapper) ViewGroup mOptionalFieldsWrapper;
  @BindView(R.id.card_details_list) ViewGroup mCardDetailsList;
  @BindView(R.id.edit_fab) FloatingActionButton editFab;

  /**
   * Convenience overload that sends its rows to the optional-fields container.
   */
  private void addAdditionaFields(Card card,
                                  Set<Map.Entry<MerchantCardField.CardField, MerchantCardField>> fields) {
    addAdditionaFields(mOptionalFieldsWrapper, card, fields);
  }

  @Override
  public void statusChange(boolean isValid) {
    // nothing to do
  }

  @OnClick(R.id.edit_fab) public void onClick(View view) {
    if (view.getId() == R.id.edit_fab) {
      CardEditDetailsFragment editDetailsFragment = new CardEditDetailsFragment();
      // The edit fragment receives this fragment's argument bundle unchanged.
      editDetailsFragment.setArguments(getArguments());
      FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(),
                                          editDetailsFragment);
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshing on resume picks up changes made while another fragment, such as the edit screen,
    // was in front.
    updateCardView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Only cards whose source is Manual keep the edit button; a null mCard also leaves it visible.
    if (mCard != null && !Card.Source.Manual.equals(mCard.getSource())) {
      editFab.setVisibility(View.GONE);
    }

    MerchantUtil.setFabColorForMerchant(getActivity(), editFab, mMerchant);
    updateCardView();
  }

  @Override
  public void updateCardView() {
    // Custom merchants get an empty field set and show no extra-field rows; other merchants load
    // their field definitions through the database helper.
    MerchantCardFieldDao.MerchantCardFields editFields =
        mMerchant.isCustom() ? new MerchantCardFieldDao.MerchantCardFields() : getHelper().getMerchantCardFieldDao().findCardFieldsForMerchant(mMerchant);

    // Barcode, pin and extra fields are read from this decrypted copy, while balance, expiry and
    // notes come from mCard itself.
    decryptedCard = CardUtil.decryptSensitiveCardData(getContext(), mCard);

    mCardNumberField.setText(decryptedCard.getBarcode());
    mPinField.setText(decryptedCard.getPin());
    mCardValueField.setText(CardUtil.getFormattedCurrency(mCard.getCurrentBalance(getHelper())));
    // A null expiry shows the never-expires string instead of a date.
    mExpiryDate.setText(mCard.getExpiryDate() == null ? getString(R.string.dialog_button_never_expires) :
                        mCard.getExpiryDate().toString("MM/dd/YY"));
    mNotes.setText(mCard.getNotes());
    // Both containers are cleared before refilling; otherwise each resume would append duplicate
    // rows.
    mRequiredAdditionalFields.removeAllViews();
    mOptionalFieldsWrapper.removeAllViews();

    // Fields required for the balance check and ordinary required fields both go into the required
    // container, balance-check ones first, and optional fields follow in their own wrapper.
    addAdditionaFields(mRequiredAdditionalFields, decryptedCard,
                       editFields.getRequiredForBalanceCheck().entrySet());
    addAdditionaFields(mRequiredAdditionalFields, decryptedCard,
                       editFields.getRequired().entrySet());
    addAdditionaFields(decryptedCard, editFields.getOptional().entrySet());
  }

  private void addAdditionaFields(ViewGroup viewGroup, Card card,
                                  Set<Map.Entry<MerchantCardField.CardField, MerchantCardField>> fields) {
    for (Map.Entry<MerchantCardField.CardField, MerchantCardField> entry : fields) {
      // An entry with a null key still gets a row, with an empty value.
      String propertyValue = entry.getKey() != null ? PropertyUtils.getPropertyValue(entry.getKey().getFieldName(), card, String.class) : "";
      ViewGroup fieldView =
          (ViewGroup)LayoutInflater.from(getGyftActivity()).inflate(R.layout.layout_additional_card_info_view, null);
      viewGroup.addView(fieldView);

      // Relies on the row layout having the label as its first child and the value as its second;
      // reordering that layout breaks these casts.
      TextView label = (TextView)fieldView.getChildAt(0);
      TextView value = (TextView)fieldView.getChildAt(1);

      value.setText(propertyValue);
      CardUtil.formatMerchantCardFieldsForDisplay(label, entry.getValue());
    }
  }

  @Override
  public String getScreenName() {
    return "card detail";
  }

  @Override
  public String getTitle() {
    return getResources().getString(R.string.cardDetails);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_card_view_details, container, false);
  }
}
