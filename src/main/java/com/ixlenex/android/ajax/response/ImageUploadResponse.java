/*
 * Response envelope whose details payload is typed as ImageUploadDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.ImageUploadDetails;

public class ImageUploadResponse extends GyftResponse<ImageUploadDetails> {

}
