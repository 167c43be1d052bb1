/*
 * Response envelope whose details payload is typed as RewardCodeInfo.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.RewardCodeInfo;

public class RewardCodeResponse extends GyftResponse<RewardCodeInfo> {

}
