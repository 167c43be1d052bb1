/*
 * Callback contract that receives a registration ID to act on.
 */
package com.ixlenex.android.util;

public interface RegistrationHandler{
    public void doRegistration(String regId);
}
