/*
 * Records one queued video upload: its id, local file path, retry count, status and error text;
 * Lombok generates the accessors.
 */
package com.ixlenex.android.models;

import lombok.Data;

@Data
public class VideoUploadJob {

    public enum Status {
        completed,
        inProgress,
        queued,
        failed,
    }

    int retry;
    Status status;
    String error;
    String id;
    String filePath;

    public VideoUploadJob(String gyftId, String filePath) {
        this.id = gyftId;
        this.filePath = filePath;
        this.status = Status.queued;
        this.retry = 0;
    }

}
