/*
 * Holds the image id and version that an image-upload response returns.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ImageUploadDetails {

    @SerializedName("image_id")
    private String imageId;

    private String version;
}
