package com.ixlenex.android.upload;

/**
 * Receives the bytes copied by FileUploadAsyncTask, one stream at a time.
 */
public interface Progress {

    /**
     * A new stream starts; nothing is counted yet.
     */
    void reset();

    /**
     * Length of the stream, or 0 when unknown.
     */
    void setBytes(int bytes);

    void increment(int bytes);

    void done();
}
