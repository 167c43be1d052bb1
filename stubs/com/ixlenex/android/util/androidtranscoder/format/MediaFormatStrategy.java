/*
 * Part of the stand-in for the android-transcoder library (net.ypresto.androidtranscoder, once
 * vendored under this package; not on Maven Central), written from the app's callers: chooses the
 * output format of each track, or null to keep a track as it is.
 */
package com.ixlenex.android.util.androidtranscoder.format;

import android.media.MediaFormat;

public interface MediaFormatStrategy {

    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

    MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}
