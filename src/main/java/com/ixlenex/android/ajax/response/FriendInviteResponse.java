/*
 * Response envelope whose details hold a list of FacebookFriend entries.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.facebook.FacebookFriend;

import java.util.List;

public class FriendInviteResponse extends GyftResponse<List<FacebookFriend>> {

}
