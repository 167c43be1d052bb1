/*
 * Part of the stand-in for the android-transcoder library (see MediaTranscoder), written from the
 * app's callers: a MediaFormatStrategy throws it for an input it cannot convert.
 */
package com.ixlenex.android.util.androidtranscoder.format;

public class OutputFormatUnavailableException extends RuntimeException {

    public OutputFormatUnavailableException(String detailMessage) {
        super(detailMessage);
    }
}
