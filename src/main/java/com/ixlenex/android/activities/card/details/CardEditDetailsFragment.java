/*
 * Lets the user edit a saved card's number, PIN, balance, expiry date, notes and merchant-specific
 * extra fields, then writes the changes back and returns to the previous screen. updateCardView
 * fills the form from the card's decrypted copy, using the merchant's field rules, and collects
 * every editable field into mEditTextList. saveCard checks those fields, copies their values onto
 * mCard and sets its sync flags. It then re-encrypts the card, stores it, asks for a sync and pops
 * the back stack. Expiry date changes are different: the date dialog writes them to mCard at once,
 * not at save time.
 */
package com.ixlenex.android.activities.card.details;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.generic.CardDetailsFragment;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.MerchantCardField;
import com.ixlenex.android.orm.dao.MerchantCardFieldDao;
import com.ixlenex.android.text.filter.CurrencyFilter;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.PropertyUtils;
import com.ixlenex.android.util.core.Strings;
import com.ixlenex.android.widget.AdvancedFormEditText;
import com.ixlenex.android.widget.FieldReadyNotifier;
import com.ixlenex.android.widget.FieldStatusChangeListener;
import com.ixlenex.android.widget.LimitedRangeDatePickerDialog;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDate;

public class CardEditDetailsFragment extends CardDetailsFragment implements FieldStatusChangeListener
{

    @BindView(R.id.card_details_list)
    ViewGroup mCardDetailsList;
    @BindView(R.id.card_number)
    AdvancedFormEditText mCardNumberField;
    @BindView(R.id.pin)
    AdvancedFormEditText mPinField;
    @BindView(R.id.current_value)
    AdvancedFormEditText mCardValueField;
    @BindView(R.id.expiry_date)
    TextView mExpiryDate;
    @BindView(R.id.notes)
    AdvancedFormEditText mNotes;
    @BindView(R.id.requiredAdditionalFields)
    ViewGroup mRequiredAdditionalFields;
    List<AdvancedFormEditText> mEditTextList;
    private FieldReadyNotifier mFieldReadyNotifier;
    private Map<MerchantCardField.CardField, AdvancedFormEditText> mAdditionalFields;
    private FragmentManager.OnBackStackChangedListener onBackStackChangedListener;

    /**
     * Opens a date picker that starts at the card's expiry date, or at today if there is none. It
     * only allows dates from today to ten years ahead.
     */
    private View.OnClickListener expiryDateOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            LocalDate expiryDate = mCard.getExpiryDate() == null ? new LocalDate() : mCard.getExpiryDate();
            LimitedRangeDatePickerDialog datePickerDialog = new LimitedRangeDatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener()
            {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
                {
                    // DatePicker months start at zero and LocalDate months at one, so a picked
                    // month of 0 becomes January (1).
                    LocalDate updatedDate = new LocalDate(year, month + 1, dayOfMonth);
                    // The card is changed and flagged for sync only when the date really differs,
                    // so picking the same date again leaves the sync status alone.
                    if (mCard.getExpiryDate() == null || updatedDate.compareTo(mCard.getExpiryDate()) != 0)
                    {
                        mCard.setExpiryDate(updatedDate);
                        mCard.setSyncStatus(mCard.getSyncStatus() | 4);
                    }

                    mExpiryDate.setText(updatedDate.toString("MM/dd/YY"));
                }
            }, expiryDate, new LocalDate(), new LocalDate().plusYears(10));
            // The negative button is relabelled to mean "never expires". It clears the expiry date
            // rather than just closing the dialog.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_button_never_expires), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    dialogInterface.cancel();
                    mExpiryDate.setText(R.string.dialog_button_never_expires);
                    // The flag is set only if a date was set before, so choosing "never expires"
                    // twice changes nothing the second time.
                    if(null != mCard.getExpiryDate())
                    {
                        mCard.setExpiryDate(null);
                        mCard.setSyncStatus(mCard.getSyncStatus() | 4);
                    }
                }
            });
            datePickerDialog.show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_card_edit_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The four fixed fields go in first; addAdditionaFields appends the merchant's extra
        // fields later, so saveCard checks them all.
        mEditTextList = new ArrayList<>();
        mEditTextList.add(mCardNumberField);
        mEditTextList.add(mPinField);
        mEditTextList.add(mCardValueField);
        mEditTextList.add(mNotes);

        mToolbarBack.setImageResource(R.drawable.icn_close_white);

        // After saveCard pops this screen, this listener calls onResume on the fragment whose tag
        // contains the view-details class name, so it shows the new values. findFirst().get()
        // throws if no such fragment is in the manager.
        onBackStackChangedListener = new FragmentManager.OnBackStackChangedListener()
        {
            @Override
            public void onBackStackChanged()
            {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                if(fm != null) {
                    ((Fragment) fm.getFragments().stream()
                            .filter(fragment -> fragment.getTag().contains("com.ixlenex.android.activities.card.details.CardViewDetailsFragment"))
                            .findFirst().get()).onResume();
                }
            }
        };

        updateCardView();
    }

    @Override
    public void updateCardView()
    {
        // A new notifier is made on each call, and every field registered below reports to this
        // fragment's statusChange.
        mFieldReadyNotifier = new FieldReadyNotifier(this);

        MerchantCardFieldDao.MerchantCardFields merchantCardFields = null;
        // Custom merchants get a MerchantCardFields built directly instead of one looked up from
        // the database for the merchant.
        if (mMerchant.isCustom())
        {
            merchantCardFields = new MerchantCardFieldDao.MerchantCardFields();
        }
        else
        {
            MerchantCardFieldDao merchantCardFieldDao = getHelper().getMerchantCardFieldDao();
            merchantCardFields = merchantCardFieldDao.findCardFieldsForMerchant(mMerchant);
        }

        // The barcode, PIN and extra fields are read from this decrypted copy; the balance, expiry
        // date and notes are read from mCard itself.
        decryptedCard = CardUtil.decryptSensitiveCardData(getContext(), mCard);

        mCardNumberField.setText(decryptedCard.getBarcode());
        CardUtil.setRulesForMerchantCardField(mCardNumberField, (MerchantCardField) merchantCardFields.getAll().get(MerchantCardField.CardField.BARCODE));
        mFieldReadyNotifier.registerField(mCardNumberField);

        mPinField.setText(decryptedCard.getPin());
        CardUtil.setRulesForMerchantCardField(mPinField, (MerchantCardField) merchantCardFields.getAll().get(MerchantCardField.CardField.PIN));

        mCardValueField.setText(CardUtil.getFormattedCurrencyValueString(mCard.getCurrentBalance(getHelper())));
        // The input filter limits what can be typed to a currency amount no larger than
        // Constants.Card.maxValue.
        mCardValueField.setFilters(new InputFilter[]{CurrencyFilter.getInstance(Constants.Card.maxValue)});
        mCardValueField.setOnFocusChangeListener(mCardValueOnFocusChangeListener);
        mFieldReadyNotifier.registerField(mCardValueField);

        mExpiryDate.setText(mCard.getExpiryDate() == null ? getString(R.string.dialog_button_never_expires) : mCard.getExpiryDate().toString("MM/dd/YY"));
        mExpiryDate.setOnClickListener(expiryDateOnClickListener);


        mNotes.setText(mCard.getNotes());
        mFieldReadyNotifier.registerField(mNotes);

        // Add fields required for balance check and the other required fields
        addAdditionaFields(mRequiredAdditionalFields, decryptedCard, merchantCardFields.getRequiredForBalanceCheck().entrySet());
        // Balance-check and required fields go into mRequiredAdditionalFields; optional fields go
        // into mCardDetailsList through the overload below.
        addAdditionaFields(mRequiredAdditionalFields, decryptedCard, merchantCardFields.getRequired().entrySet());

        // Add optional fields.
        addAdditionaFields(decryptedCard, merchantCardFields.getOptional().entrySet());
    }

    /**
     * When the balance field loses focus, its text is turned back into formatted currency. For
     * example, "1,234.5" has its commas removed, becomes BigDecimal 1234.5 and is shown again
     * through getFormattedCurrencyValueString. An empty field is left as it is.
     */
    private View.OnFocusChangeListener mCardValueOnFocusChangeListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View view, boolean hasFocus)
        {
            if (!hasFocus)
            {
                if (Strings.isNullOrEmpty(mCardValueField.getText().toString()))
                {
                    return;
                }
                BigDecimal value = new BigDecimal(mCardValueField.getText().toString().trim().replaceAll(",", ""));
                mCardValueField.setText(CardUtil.getFormattedCurrencyValueString(value));
            }
        }
    };

    /**
     * For each field entry, inflates a label-and-edit row, fills it from the card property named
     * by the key, and applies the merchant's display and validation rules. The row layout must
     * have the label as child 0 and the edit field as child 1. A null key gives empty text. If a
     * key appears in two sets, the map keeps only the later edit field, but both rows stay visible
     * and both are still checked on save.
     */
    private void addAdditionaFields(ViewGroup fieldsRoot, Card card, Set<Map.Entry<MerchantCardField.CardField, MerchantCardField>> entryV2s)
    {
        // Created lazily here; every call to updateCardView runs this, so saveCard can use the map
        // afterwards.
        if (mAdditionalFields == null)
        {
            mAdditionalFields = new HashMap<>();
        }

        for (Map.Entry<MerchantCardField.CardField, MerchantCardField> entry : entryV2s)
        {
            String text = entry.getKey() != null ? PropertyUtils.getPropertyValue(entry.getKey().getFieldName(), card, String.class) : "";
            // The row is inflated with no parent and then added by hand, so it always goes at the
            // end of fieldsRoot.
            ViewGroup fieldLayout = (ViewGroup) LayoutInflater.from(fieldsRoot.getContext()).inflate(R.layout.layout_additional_card_info_edit, null);
            fieldsRoot.addView(fieldLayout);

            TextView label = (TextView) fieldLayout.getChildAt(0);
            AdvancedFormEditText edit = (AdvancedFormEditText) fieldLayout.getChildAt(1);
            edit.setHint(R.string.tapToEdit);
            edit.setText(text);

            CardUtil.formatMerchantCardFieldsForDisplay(label, entry.getValue());
            CardUtil.setRulesForMerchantCardField(edit, entry.getValue());

            mFieldReadyNotifier.registerField(edit);
            mAdditionalFields.put(entry.getKey(), edit);
            mEditTextList.add(edit);
        }
    }

    /**
     * Adds the rows to mCardDetailsList instead of the required-fields group.
     */
    private void addAdditionaFields(Card card, Set<Map.Entry<MerchantCardField.CardField, MerchantCardField>> entryV2s)
    {
        addAdditionaFields(mCardDetailsList, card, entryV2s);
    }

    private void saveCard()
    {
        // Stops at the first field that fails its check, so nothing on the card changes unless
        // every field passes.
        for (AdvancedFormEditText formEditText : mEditTextList)
        {
            if (!formEditText.testValidity())
            {
                return;
            }
        }

        try
        {
            mCard.setBarcode(mCardNumberField.getText().toString());
            mCard.setPin(mPinField.getText().toString());

            BigDecimal updatedBalance;
            // A blank balance counts as zero.
            if (Strings.isNullOrEmpty(mCardValueField.getText().toString().trim()))
            {
                updatedBalance = new BigDecimal(0);
            }
            else
            {
                updatedBalance = new BigDecimal(mCardValueField.getText().toString().replace(",", "").trim());
            }

            if (updatedBalance.compareTo(mCard.getCurrentBalance(getHelper())) != 0)
            {
                // The logged amount is new balance minus old balance. For example, an old balance
                // of 50 and a new one of 30 gives -(50 - 30) = -20.
                BigDecimal transactionAmount = (mCard.getCurrentBalance(getHelper()).subtract(updatedBalance)).negate();
                getHelper().getCardDao().logTransaction(getActivity(), transactionAmount, mCard);
                mCard.appendSyncStatus(4);
                mCard.appendSyncStatus(128);
            }

            // If the card has no notes (null), equals returns false, so whatever is typed, even
            // empty text, is stored.
            if (!mNotes.getText().toString().equals(mCard.getNotes()))
            {
                mCard.setNotes(mNotes.getText().toString());
                mCard.appendSyncStatus(4);
            }

            // Each extra field is written back to the card property named by its key; rows with a
            // null key are shown but never saved.
            for (Map.Entry<MerchantCardField.CardField, AdvancedFormEditText> entry : mAdditionalFields.entrySet())
            {
                if (entry.getKey() != null)
                {
                    PropertyUtils.setPropertyValue(entry.getKey().getFieldName(), mCard, entry.getValue().getText().toString(), String.class);
                }
            }
            // Flag 8 is added on every save, whether or not anything changed.
            mCard.appendSyncStatus(8);

            // The card is re-encrypted before it is stored, because the barcode, PIN and extra
            // fields were just set from plain text.
            CardUtil.encryptSensitiveCardData(getContext(), mCard);

            getHelper().getCardDao().createOrUpdate(mCard);
            getGyftActivity().syncNow(Constants.SyncReason.AFTER_CARD_DETAILS_EDITED);
            GyftToast.makeText(getActivity(), R.string.cardSaved, Toast.LENGTH_SHORT).show();

            // popBackStack runs later, not at once, so the listener added just after it still
            // receives the change that this pop causes.
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().addOnBackStackChangedListener(onBackStackChangedListener);

        }
        catch (SQLException e)
        {
            // logTransaction or createOrUpdate can throw. By that point mCard may already hold the
            // edited values, but the screen stays open.
            GyftToast.makeText(getActivity(), R.string.couldNotSaveCard, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.card_details_menu, menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes the listener added in saveCard, so it stops running once this fragment is gone.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(onBackStackChangedListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.save:
                saveCard();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard when the fragment stops, using the balance field's window token.
        inputMethodManager.hideSoftInputFromWindow(mCardValueField.getWindowToken(), 0);
    }

    @Override
    public String getScreenName()
    {
        return "card detail edit";
    }

    @Override
    public String getTitle()
    {
        return getResources().getString(R.string.cardDetails);
    }


    @Override
    public void statusChange(boolean isValid)
    {

    }
}
