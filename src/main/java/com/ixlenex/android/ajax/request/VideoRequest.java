/*
 * Serializable request naming a video message by its id, with a pending flag.
 */
package com.ixlenex.android.ajax.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data public class VideoRequest implements Serializable {
	@SerializedName("video_message_id") private String videoMessageId;

	/**
	 * Defaults to false, so a newly built request is not pending.
	 */
	@SerializedName("pending_video") private boolean pendingVideo = false;

	public VideoRequest() {
	}

	public void updateVideoPendingStatus(Context context) {
	}
}
