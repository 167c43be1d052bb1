package com.ixlenex.android.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {

    private FileUtils() { }

    /**
     * Creates an empty temporary file named after the given name, in the app's cache directory or,
     * when that has less free space than the expected length, in the external cache directory.
     */
    public static File createTempFile(String name, Context context, long expectedLength) throws IOException {
        File dir = context.getCacheDir();
        File external = context.getExternalCacheDir();
        if (dir.getUsableSpace() < expectedLength && external != null && external.getUsableSpace() >= expectedLength) {
            dir = external;
        }
        return File.createTempFile(name, ".tmp", dir);
    }

    /**
     * The file system path of a file or media content URI, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (RuntimeException e) {
                Log.warn(FileUtils.class, "could not resolve {}", uri, e);
            }
        }
        return null;
    }
}
