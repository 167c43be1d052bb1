/*
 * Tracks one video message upload. A new job starts inProgress with a null error and null details,
 * and its status, error and upload details are later changed through the setters Lombok generates.
 */
package com.ixlenex.android.models;

import com.ixlenex.android.ajax.response.details.VideoUploadDetails;

import lombok.Data;

@Data
public class FileUploadJob {

    public enum Status {
        completed, inProgress, failed
    }

    String videoMessageId;
    Status status;
    String error;
    VideoUploadDetails videoUploadDetails;

    public FileUploadJob(String videoMessageId) {

        this.videoMessageId = videoMessageId;
        this.status = Status.inProgress;
        this.error = null;
        this.videoUploadDetails = null;
    }
}
