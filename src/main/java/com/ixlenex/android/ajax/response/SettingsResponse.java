/*
 * Response envelope whose details hold a list of Setting entries.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.config.Setting;

import java.util.List;

public class SettingsResponse extends GyftResponse<List<Setting>> {

}
