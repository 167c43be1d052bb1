/*
 * Shows the send flow's recipient list. Contacts are read from the local database into mContacts,
 * filtered by the search box into the adapter, and reloaded whenever the contacts DAO reports a
 * change. The send-or-buy bundle goes to AddContactFragment as its arguments, and a tapped row
 * passes its contact to chooseContact. When the permission prompt ends with a grant, a
 * ContactLoadingService run fills the table. That change fires the observer and reloads the list.
 */
package com.ixlenex.android.activities.card.send;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;
import com.ixlenex.android.models.orm.Contact;
import com.ixlenex.android.orm.dao.ContactDao;
import com.ixlenex.android.orm.dao.generic.DataObserver;
import com.ixlenex.android.services.ContactLoadingService;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.SearchUtil;
import com.ixlenex.android.util.callback.PermissionCallback;
import com.ixlenex.android.util.core.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of sending: pick the recipient from the stored contacts, searched by name, or enter a
 * new one (AddContactFragment). A picked contact goes to chooseContact, which carries the send
 * state on to the card picker or the message. Without contacts permission it is asked for, and
 * once given the contacts are loaded; the list follows every change to the contacts table.
 */
public class ChooseFriendFragment extends SendOrBuyCardFragment {

    private ListView mFriendsList;
    private EditText mSearch;
    private ContactsListAdapter mContactsAdapter;
    /**
     * Holds the full, unfiltered list for the current contacts version; the adapter only ever
     * holds the subset that matches the search text.
     */
    private List<Contact> mContacts = new ArrayList<>();

    @Override
    public String getTitle() {
        return getString(R.string.title_choose_friend);
    }

    @Override
    public String getScreenName() {
        return "choose friend";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_friend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views are found before loadContacts first runs. Otherwise showMatchingContacts
        // would see a null search box and the adapter would not exist yet.
        mFriendsList = (ListView) view.findViewById(R.id.friends_list);
        mSearch = (EditText) view.findViewById(R.id.friend_search);

        mContactsAdapter = new ContactsListAdapter();
        mFriendsList.setAdapter(mContactsAdapter);
        mFriendsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // getItem reads the adapter, not mContacts, so the position refers to the filtered
                // list on screen.
                chooseContact(mContactsAdapter.getItem(position));
            }
        });

        view.findViewById(R.id.add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddContactFragment fragment = new AddContactFragment();
                // getSendOrBuyBundle is passed as the arguments, so the add-contact screen
                // receives the same send state as this one.
                fragment.setArguments(getSendOrBuyBundle());
                FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(), fragment);
            }
        });

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit and works on mContacts in memory, with no
                // database read.
                showMatchingContacts();
            }
        });

        // The contact loading service writes through the contacts DAO, so each load refreshes the
        // list.
        registerObserver(ContactDao.class, new DataObserver() {
            @Override
            public void onDataChanged() {
                // A fragment that has left its Activity skips the reload. Otherwise runOnUiThread
                // moves the reload to the main thread, where the adapter is changed.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadContacts();
                        }
                    });
                }
            }
        });

        // This first load shows what is already stored, before any permission answer or service
        // run.
        loadContacts();

        if (getGyftActivity() != null && !getGyftActivity().checkForContactsPermission()) {
            getGyftActivity().askForContactsPermission(new PermissionCallback() {
                @Override
                public void onComplete(boolean granted) {
                    // The service is not started while one is already syncing. A refusal, or a
                    // fragment that has been detached, leaves the list as it was.
                    if (granted && getActivity() != null && !ContactLoadingService.isSyncing()) {
                        Intent serviceIntent = new Intent(getActivity(), ContactLoadingService.class);
                        serviceIntent.setPackage(getActivity().getPackageName());
                        getActivity().startService(serviceIntent);
                    }
                }
            });
        }
    }

    /**
     * Reads the current version of the stored contacts, with the user's own, and shows those that
     * match the search text.
     */
    private void loadContacts() {
        // A fragment being torn down, or one without a database helper, keeps its current list.
        if (isFragmentDying() || getHelper() == null) {
            return;
        }
        // Only contacts of the stored version are read, using version 0 when no version is saved.
        int version = mSharedPreferences.getInt("gyft.contactsVersion", 0);
        List<Contact> contacts = getHelper().getContactDao().getAllContacts(version);
        // A null result becomes an empty list, so the filter loop never sees null.
        mContacts = contacts == null ? new ArrayList<Contact>() : contacts;
        showMatchingContacts();
    }

    private void showMatchingContacts() {
        // The query is trimmed, so a search of only spaces counts as empty and shows every
        // contact.
        String query = mSearch == null ? "" : mSearch.getText().toString().trim();
        List<Contact> matching = new ArrayList<>();
        for (Contact contact : mContacts) {
            if (Strings.isNullOrEmpty(query) || SearchUtil.isMatch(contact.getName(), query)) {
                matching.add(contact);
            }
        }
        // The adapter is cleared and refilled each time rather than filtered in place, so it
        // always mirrors mContacts for the current query.
        mContactsAdapter.clear();
        mContactsAdapter.addAll(matching);
    }

    /**
     * Shows each contact's name over its email, or its mobile number when it has no email.
     */
    private class ContactsListAdapter extends ArrayAdapter<Contact> {
        ContactsListAdapter() {
            // simple_list_item_2 provides the two text rows. text1 is named as the field
            // ArrayAdapter fills, and getView then overwrites it with the contact's name.
            super(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            Contact contact = getItem(position);
            ((TextView) row.findViewById(android.R.id.text1)).setText(contact.getName());
            ((TextView) row.findViewById(android.R.id.text2)).setText(
                    Strings.isNullOrEmpty(contact.getEmail()) ? contact.getMobileNumber() : contact.getEmail());
            return row;
        }
    }
}
