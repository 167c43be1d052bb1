package com.ixlenex.android.models.orm;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Data;

/**
 * A person from the address book, or one typed in by the user (a custom contact), that a card can
 * be sent to. Rows are tagged with the contacts version they were loaded under.
 */
@DatabaseTable(tableName = "contact")
@Data
public class Contact {

    /**
     * Version of contacts entered by hand. They survive reloads of the address book.
     */
    public static final int CUSTOM_VERSION = -1;

    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String email;

    @DatabaseField(columnName = "mobile_number")
    private String mobileNumber;

    @DatabaseField
    private String photo;

    @DatabaseField
    private boolean starred;

    @DatabaseField(columnName = "has_phone_number")
    private boolean hasPhoneNumber;

    @DatabaseField
    private int version;

    /**
     * Marks this contact as entered by hand.
     */
    public void makeCustom() {
        version = CUSTOM_VERSION;
    }

    /**
     * Reads the first email address and the mobile number (or, without one, the first phone
     * number) of this address book contact.
     */
    public void loadData(Context context) {
        Cursor emails = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS},
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
        if (emails != null) {
            try {
                if (emails.moveToFirst()) {
                    email = emails.getString(0);
                }
            } finally {
                emails.close();
            }
        }

        if (!hasPhoneNumber) {
            return;
        }
        Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
        if (phones != null) {
            try {
                while (phones.moveToNext()) {
                    if (mobileNumber == null) {
                        mobileNumber = phones.getString(0);
                    }
                    if (phones.getInt(1) == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                        mobileNumber = phones.getString(0);
                        break;
                    }
                }
            } finally {
                phones.close();
            }
        }
    }
}
