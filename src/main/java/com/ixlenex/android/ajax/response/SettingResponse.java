/*
 * Response envelope whose details payload is a single Setting.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.config.Setting;

public class SettingResponse extends GyftResponse<Setting> {

}
