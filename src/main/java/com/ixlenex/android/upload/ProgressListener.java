package com.ixlenex.android.upload;

/**
 * Receives the progress of an upload in the manner of a progress bar: the maximum first, then the
 * amounts transferred.
 */
public interface ProgressListener {

    void setMax(int max);

    void incrementProgressBy(int diff);
}
