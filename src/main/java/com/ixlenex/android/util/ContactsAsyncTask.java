/*
 * Loads visible, named device contacts on a background thread, sorted by display name, and builds
 * a Contact model for each row. Each row publishes (count, total) to the optional progress dialog.
 * onPostExecute then hands the list to the optional callback on the UI thread. The context, dialog
 * and callback passed in are held for the whole run.
 */
package com.ixlenex.android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.ixlenex.android.models.orm.Contact;
import com.ixlenex.android.util.callback.ContactsCallback;

import java.util.ArrayList;
import java.util.List;

public class ContactsAsyncTask extends AsyncTask<Void, Integer, List<Contact>> {
    private static final Log mLog = Log.getLogger(ContactsAsyncTask.class);

    /**
     * doInBackground reads these columns by index (0, 1, 2, 4, 5), so reordering this array
     * changes which values land in each Contact.
     */
    private static final String [] PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.STARRED,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
    };

    private Context context;
    private ProgressDialog progressBar;
    private ContactsCallback contactsCallback;

    public ContactsAsyncTask(Context context, ProgressDialog progressBar, ContactsCallback contactsCallback)
    {
        this.context = context;
        this.progressBar = progressBar;
        this.contactsCallback = contactsCallback;
    }

    @Override
    public void onCancelled(List<Contact> contacts) {
        super.onCancelled(contacts);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(List<Contact> result) {
        if ( contactsCallback != null) {
            contactsCallback.onComplete(result);
        }
    }

    @Override
    public void onProgressUpdate(Integer ... progress)
    {
        if(progressBar != null)
        {
            // progress[0] is the count of rows done and progress[1] the total, in the order
            // doInBackground publishes them.
            progressBar.setProgress(progress[0]);
            progressBar.setMax(progress[1]);
        }
    }

    @Override
    public List<Contact> doInBackground(Void... v) {
        List<Contact> result = new ArrayList<>();

        // Raw column names limit the query to contacts with a display name that belong to a
        // visible group.
        String selection = "display_name IS NOT NULL AND in_visible_group IS 1";

        final String  orderBy =   ContactsContract.Contacts.DISPLAY_NAME + " ASC";
        Uri lookupUri = ContactsContract.Contacts.CONTENT_URI;

        // get the cursor
        Cursor cursor = context.getContentResolver().query(
                lookupUri,
                PROJECTION,
                selection,
                null,
                orderBy );

        // With an empty cursor isAfterLast is already true, so the loop is skipped and an empty
        // list is returned.
        cursor.moveToFirst();

        int total = cursor.getCount();
        int counter = 0;
        while (!cursor.isAfterLast()) {
            String [] columNames = cursor.getColumnNames();
            for (int i=0; i<columNames.length; i++) {
                mLog.debug("column name {}",columNames[i]);
            }
            Contact contact = new Contact();
            contact.setId (cursor.getString(0));
            contact.setStarred(cursor.getInt(1) > 0);
            contact.setHasPhoneNumber(cursor.getInt(2) > 0);
            contact.setName(cursor.getString(4));
            contact.setPhoto(cursor.getString(5));
            // Runs on the background thread once for each row, after the cursor columns are
            // copied.
            contact.loadData(context);
            result.add(contact);
            mLog.debug("contact {}", contact.toString());

            cursor.moveToNext();
            counter++;
            // Published after the counter is incremented, so the third of 120 rows reports (3,
            // 120).
            publishProgress(counter,total);
        }

        cursor.close();

        return result;
    }
}
