/*
 * Pairs an id with a Session from a login response.
 */
package com.ixlenex.android.ajax.response.details;

import com.ixlenex.android.models.authentication.Session;

import lombok.Data;

@Data
public class LoginDetails {

    private String id;
    private Session session;
}
