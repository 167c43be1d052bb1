/*
 * Uploads a recorded video file and reports progress, success or failure to a FileUploadListener.
 * startFileUpload cancels any earlier upload, creates a FileUploadJob with a fresh random id, and
 * starts the upload call through GyftApiManager. The job and the call are kept in fields so that
 * cancelVideoUpload can mark the job failed before cancelling the call. Because of that mark, the
 * error callback of a cancelled upload is not passed on to the listener.
 */
package com.ixlenex.android.upload;

import android.app.Activity;

import com.ixlenex.android.ajax.response.VideoUploadResponse;
import com.ixlenex.android.models.FileUploadJob;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.util.GyftActivityInterface;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;

/**
 * Uploads a recorded video message for a gift and reports progress and the outcome. One upload
 * runs at a time; starting another cancels the previous one.
 */
public class FileUploadService {

    private static final Log mLog = Log.getLogger(FileUploadService.class);

    public interface FileUploadListener {
        /**
         * @param messageUUID id of the uploaded video, to be sent as the card's video message id
         */
        void fileUploadComplete(String messageUUID);

        void fileUploadFailed(String filePath);

        void fileUploadProgress(int uploaded, int total);
    }

    private final Activity mActivity;
    private final GyftApiManager mGyftApiManager;
    /**
     * These fields hold only the latest upload; callbacks of earlier uploads use the job captured
     * when that upload started.
     */
    private FileUploadJob mJob;
    private Call mCall;

    public FileUploadService(Activity activity, GyftApiManager gyftApiManager) {
        mActivity = activity;
        mGyftApiManager = gyftApiManager;
    }

    public void startFileUpload(final String filePath, final FileUploadListener listener) {
        // Cancelling first means a new upload replaces a running one instead of running next to
        // it.
        cancelVideoUpload();

        // The random UUID names the video on the server, and the listener receives the same id on
        // success.
        final FileUploadJob job = new FileUploadJob(UUID.randomUUID().toString());
        mJob = job;
        GyftActivityInterface activityInterface =
                mActivity instanceof GyftActivityInterface ? (GyftActivityInterface) mActivity : null;

        // Turns per-chunk increments into running totals. For example, setMax(1000) followed by
        // increments of 200 and 300 reports (200, 1000) and then (500, 1000).
        ProgressListener progress = new ProgressListener() {
            private int max;
            private int uploaded;

            @Override
            public void setMax(int max) {
                this.max = max;
            }

            @Override
            public void incrementProgressBy(int diff) {
                uploaded += diff;
                listener.fileUploadProgress(uploaded, max);
            }
        };

        // mCall is kept so that cancelVideoUpload can stop this exact request later.
        mCall = mGyftApiManager.uploadVideo(progress, job.getVideoMessageId(), new File(filePath),
                new GyftAjaxCallback<VideoUploadResponse>(activityInterface) {
                    @Override
                    public void onSuccess(VideoUploadResponse response) {
                        // The status is set before the listener is told, so the job already shows
                        // completed when fileUploadComplete runs.
                        job.setStatus(FileUploadJob.Status.completed);
                        job.setVideoUploadDetails(response.getDetails());
                        mLog.debug("video {} uploaded", job.getVideoMessageId());
                        listener.fileUploadComplete(job.getVideoMessageId());
                    }

                    @Override
                    public void onError(VideoUploadResponse response, String errorMessage) {
                        // a cancelled upload is no longer wanted, so it is not reported
                        if (job.getStatus() == FileUploadJob.Status.failed) {
                            return;
                        }
                        // The job is marked failed before the listener is told, so a later
                        // cancelVideoUpload leaves it alone, since only a job in progress is
                        // marked.
                        job.setStatus(FileUploadJob.Status.failed);
                        job.setError(errorMessage);
                        listener.fileUploadFailed(filePath);
                        // The base error handling runs only after the listener has been told.
                        super.onError(response, errorMessage);
                    }
                });
    }

    /**
     * Stops the running upload, if any.
     */
    public void cancelVideoUpload() {
        // The job is marked failed before the call is cancelled, so the error callback that the
        // cancellation triggers sees the failed status and returns quietly.
        if (mJob != null && mJob.getStatus() == FileUploadJob.Status.inProgress) {
            mJob.setStatus(FileUploadJob.Status.failed);
            mJob.setError("cancelled");
        }
        // The call reference is cleared so that a second cancel does nothing to an upload that is
        // already stopped.
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }
}
