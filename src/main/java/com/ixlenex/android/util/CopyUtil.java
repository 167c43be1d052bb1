/*
 * Puts the given text on the system clipboard as a plain-text clip with the given label, replacing
 * the current primary clip.
 */
package com.ixlenex.android.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtil {

    @SuppressLint("NewApi")
    public static void copyTextToClipBoard(Context ctx, CharSequence label, CharSequence text )  {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private CopyUtil() {}
}
