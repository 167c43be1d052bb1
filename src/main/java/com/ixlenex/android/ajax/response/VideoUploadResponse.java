/*
 * Response envelope whose details payload is typed as VideoUploadDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.VideoUploadDetails;

public class VideoUploadResponse extends GyftResponse<VideoUploadDetails> {

}
