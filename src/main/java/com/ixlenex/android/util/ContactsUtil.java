/*
 * Declares an empty class with no members, state or behavior.
 */
package com.ixlenex.android.util;

public class ContactsUtil {
}
