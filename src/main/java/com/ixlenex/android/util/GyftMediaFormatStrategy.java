/*
 * Picks the video output format for transcoding. A 16:9 landscape input maps to 1280x720 and a
 * 9:16 portrait input to 720x1280, encoded as H.264 at the configured bit rate, 24 frames per
 * second, a keyframe every 3 seconds and surface input. Any other aspect ratio throws
 * OutputFormatUnavailableException, and the audio format is returned as null.
 */
package com.ixlenex.android.util;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.ixlenex.android.util.androidtranscoder.format.MediaFormatStrategy;
import com.ixlenex.android.util.androidtranscoder.format.OutputFormatUnavailableException;

public class GyftMediaFormatStrategy implements MediaFormatStrategy {
    private static final String TAG = "720pFormatStrategy";

    /**
     * The default is 1,024,000 bits per second.
     */
    private static final int DEFAULT_BITRATE = 1024 * 1000;
    private static final int LONGER_LENGTH = 1280;
    private static final int SHORTER_LENGTH = 720;

    private final int mBitRate;

    public GyftMediaFormatStrategy(int bitRate) {
        mBitRate = bitRate;
    }

    public GyftMediaFormatStrategy() {
        mBitRate = DEFAULT_BITRATE;
    }
    
    @Override
    public MediaFormat createVideoOutputFormat(MediaFormat inputFormat) {
        int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        int outWidth, outHeight;
        // A square input counts as landscape. For example, 1920x1080 passes because 1920*9 = 17280
        // = 1080*16, while 640x480 throws because 5760 is not equal to 7680.
        if (width >= height) {
            outWidth = LONGER_LENGTH;
            outHeight = SHORTER_LENGTH;
            if (width * 9 != height * 16) {
                throw new OutputFormatUnavailableException("This video is not 16:9, and is not able to transcode. (" + width + "x" + height + ")");
            }
        } else {
            outWidth = SHORTER_LENGTH;
            outHeight = LONGER_LENGTH;
            // For portrait, 1080x1920 passes because 1080*16 = 17280 = 1920*9.
            if (width * 16 != height * 9) {
                throw new OutputFormatUnavailableException("This video is not 16:9, and is not able to transcode. (" + width + "x" + height + ")");
            }
        }


        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, outWidth, outHeight);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 24);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);
        // COLOR_FormatSurface makes the encoder take its frames from an input Surface instead of
        // from byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return format;
    }

    @Override
    public MediaFormat createAudioOutputFormat(MediaFormat inputFormat) {
        return null;
    }
}
