/*
 * Response envelope whose details payload is typed as a Profile.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.authentication.Profile;

public class UpdateProfileResponse extends GyftResponse<Profile> {

}
