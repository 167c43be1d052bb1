/*
 * Sends a thank-you message about one received card. onViewCreated loads the card from the
 * database using the "extra_card_id" argument and shows who it came from. Either the send button
 * or the options menu item then calls sendMessage, which shows a progress dialog and passes the
 * card id, sender, typed text and profile name to the API manager. On success the card is marked
 * as thanked, given the version from the response, saved locally, and the screen is finished.
 * sendMessage needs mCard, so it must not run before onViewCreated has loaded the card.
 */
package com.ixlenex.android.activities.card.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.ajax.response.CardUpdateResponse;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

import javax.inject.Inject;

/**
 * Fragment made for sending thank you messages.
 */
public class SendMessageFragment extends GyftFragment implements View.OnClickListener {

    @BindView(R.id.send_to)
    TextView mSendTo;

    @BindView(R.id.thanks_message)
    EditText mThanksMessage;

    @BindView(R.id.send_card_deliver_options)
    Button mSendMessage;

    @BindView(R.id.user_pic)
    ImageView mUserPic;

    @Inject
    Profile mProfile;

    /**
     * Set in onViewCreated and null until then. sendMessage and its success callback both read and
     * modify this card.
     */
    private Card mCard;

    @Override
    public String getScreenName() {
        return "send thank you message";
    }

    @Override
    public void onClick(View v) {
        // Only the send button is acted on; clicks from any other view are ignored.
        if (v.getId() == R.id.send_card_deliver_options) {
            sendMessage(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked and the send menu item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_send_message) {
            // The menu path has no view to pass, so it passes null; sendMessage does not use its
            // parameter.
            sendMessage(null);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send_message_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.send_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Any failure here goes to the catch block: missing arguments, a database error, or a
            // card that is not found (a null card fails on the next line).
            mCard = getHelper().getCardDao().queryForId(getArguments().getString("extra_card_id"));
            mSendTo.setText(mCard.getReceivedFrom());
            mSendMessage.setOnClickListener(this);
        } catch (Exception e) {
            mLog.error("Could not load card", e);
            GyftToast.makeText(getActivity(), getString(R.string.invalid_card_id), Toast.LENGTH_LONG).show();
            // Leaves a screen that has no card to act on, so sendMessage can never run with a null
            // mCard from this path.
            getGyftActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Sends a thank you message.
     *
     * @param v view that calls the sendMessage
     */
    public void sendMessage(final View v) {
        // Shows an indeterminate progress dialog. It is not dismissed here; it is handed to
        // sendThankYou together with the request.
        final MaterialDialog dialog = MaterialDialogHelper.applyOptions(
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.progress_dialog_sending_message), Theme.LIGHT,
                R.string.please_wait, false)
                .progress(true, 0).show();

        mLog.debug("profile : {}", mProfile);

        // The message text is sent as typed, even when it is empty; nothing here validates it.
        mGyftApiManager.sendThankYou(dialog,
                mCard.getId(),
                mCard.getReceivedFrom(),
                mThanksMessage.getText().toString(),
                mProfile.getName(),
                new GyftAjaxCallback<CardUpdateResponse>(SendMessageFragment.this) {
                    @Override
                    public void onSuccess(CardUpdateResponse cardUpdateResponse) {
                        try {
                            mCard.setHasThanked(true);
                            // Stores the version the server returned, so the saved card matches
                            // the server's copy after the update.
                            mCard.setVersion(cardUpdateResponse.getDetails().getVersion());
                            getHelper().getCardDao().createOrUpdate(mCard);
                            GyftToast.makeText(getActivity(), getText(R.string.toast_thank_you_success), Toast.LENGTH_SHORT).show();
                            // The screen closes only if the local save succeeded. If an exception
                            // is thrown, the user stays on the screen and sees the failure toast.
                            finish();
                        } catch (Exception e) {
                            mLog.error("Error sending message", e);
                            GyftToast.makeText(getActivity(), getText(R.string.toast_error_thank_you_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
