/*
 * Declares no fields or methods, so it takes no data from a response.
 */
package com.ixlenex.android.ajax.response.details;

@SuppressWarnings("UnusedDeclaration")
public class PurchaseDetails {
}
