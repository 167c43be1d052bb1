/*
 * Copies everything left in an input stream to an output stream through a 256-byte buffer and
 * returns the byte count.
 */
package com.ixlenex.android.util.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteStreams {
    public static long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[256];
        long copied = 0;
        int len = 0;
        // read returns -1 only at end of stream and may fill less than the buffer, so only len
        // bytes are written. Neither stream is flushed or closed here.
        while (( len = inputStream.read(buffer) ) != -1){
            outputStream.write(buffer, 0, len);
            copied += len;
        }
        return copied;
    }
}
