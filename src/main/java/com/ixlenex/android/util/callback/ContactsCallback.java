/*
 * Single-method callback that hands a list of Contact objects to its implementer.
 */
package com.ixlenex.android.util.callback;

import com.ixlenex.android.models.orm.Contact;

import java.util.List;

public interface ContactsCallback {
    public void onComplete(List<Contact> contacts);
}
