/*
 * Response envelope whose details hold a list of CelebrationFriend entries.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.facebook.CelebrationFriend;

import java.util.List;

public class CelebrationResponse extends GyftResponse<List<CelebrationFriend>> {

}
