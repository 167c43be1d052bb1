/*
 * Gson-mapped result of a video upload: server id, length, MD5 checksum and numeric type.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class VideoUploadDetails {

    @SerializedName("id")
    private String videoId;

    private int length;

    @SerializedName("md5_checksum")
    private String md5Checksum;

    private int type;

}
