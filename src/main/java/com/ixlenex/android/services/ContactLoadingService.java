/*
 * Copies the device's visible, named contacts into the app database. It sends a start broadcast,
 * reads the contacts sorted by display name and builds a Contact for each row, stamped with a
 * version one higher than the stored value. Only contacts with an email or mobile number are kept,
 * and they are passed to addNewContacts in one call. A complete broadcast and the static syncing
 * flag, read through isSyncing, mark the end of the work.
 */
package com.ixlenex.android.services;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ixlenex.android.models.orm.Contact;
import com.ixlenex.android.ormlite.support.OrmLiteIntentService;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.core.Strings;

import java.util.ArrayList;

public class ContactLoadingService extends OrmLiteIntentService {

    private static final String[] PROJECTION = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.STARRED, ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI};

    public ContactLoadingService() {
        super("Contact Loading Service");
    }

    /**
     * The flag is volatile so that isSyncing, called from other threads, sees the value written by
     * the service's worker thread.
     */
    private static volatile boolean syncing;

    protected final Log mLog = Log.getLogger(ContactLoadingService.class);

    @Override
    public void onHandleIntent(Intent intent) {

        syncing = true;
        final Intent broadCastIntent = new Intent("com.ixlenex.android.service.sync.CONTACT_SYNC_START_NOTIFICATION");
        sendBroadcast(broadCastIntent);
        mLog.debug("contact loading started");

        Uri contentUri = ContactsContract.Contacts.CONTENT_URI;

        // The selection drops contacts without a display name or outside a visible group; rows
        // come back sorted by name.
        Cursor cursor = getContentResolver().query(contentUri, PROJECTION, "display_name IS NOT NULL AND in_visible_group IS 1", null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");

        // Without a cursor the flag is still cleared and the complete broadcast still sent, so
        // listeners that saw the start event are not left waiting.
        if (cursor == null) {
            syncing = false;
            sendBroadcast(new Intent("com.ixlenex.android.service.sync.CONTACT_SYNC_COMPLETE_NOTIFICATION"));
            return;
        }

        cursor.moveToFirst();

        // For example, a stored value of 4 stamps every contact with 5; nothing here writes the
        // new value back, and addNewContacts receives the preferences.
        int version = mSharedPreferences.getInt("gyft.contactsVersion", 0) + 1;

        ArrayList<String> list = new ArrayList<>();
        ArrayList<Contact> contacts = new ArrayList<>();

        while (!cursor.isAfterLast()) {

            Contact contact = new Contact();

            // Column indexes follow PROJECTION order; index 3, LOOKUP_KEY, is not read into the
            // Contact.
            contact.setId(cursor.getString(0));
            contact.setStarred(cursor.getInt(1) > 0);
            contact.setHasPhoneNumber(cursor.getInt(2) > 0);
            contact.setName(cursor.getString(4));
            contact.setPhoto(cursor.getString(5));
            contact.setVersion(version);

            // The email and mobile number checked by the filter below are read only after this
            // call.
            contact.loadData(this);

            mLog.debug("contact loaded {}", contact.toString());

            try {
                // Contacts with neither an email nor a mobile number are left out of the saved
                // list.
                if (!Strings.isNullOrEmpty(contact.getEmail()) || !Strings.isNullOrEmpty(contact.getMobileNumber())) {
                    contacts.add(contact);
                }
            } catch (Exception e) {
                mLog.error("Contact add failed#", e);
            }

            cursor.moveToNext();

            list.add(contact.getName());
        }

        cursor.close();


        // Everything is saved in this one call, after the cursor has been closed.
        mHelper.getContactDao().addNewContacts(mSharedPreferences, contacts);

        mLog.debug("contact loading ended");
        syncing = false;
        final Intent broadCastEndIntent = new Intent("com.ixlenex.android.service.sync.CONTACT_SYNC_COMPLETE_NOTIFICATION");
        sendBroadcast(broadCastEndIntent);
    }

    /**
     * Returns true from the start of onHandleIntent until the complete broadcast is sent.
     */
    static public boolean isSyncing() {
        return syncing;
    }
}
