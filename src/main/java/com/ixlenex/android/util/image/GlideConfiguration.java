/*
 * Glide module that sets default request options so images decode as ARGB_8888 and never into
 * hardware bitmaps. It registers no extra components; registerComponents is empty.
 */
package com.ixlenex.android.util.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import app.glide.ConfigurableGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.ixlenex.android.util.Log;

/**
 * Configuration class for {@link Glide}
 *
 */
public class GlideConfiguration implements ConfigurableGlideModule {
    private static final Log mLog = Log.getLogger(GlideConfiguration.class);


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        mLog.debug("configurations are applied");
        // Hardware bitmaps keep their pixels in graphics memory, where they cannot be read back or
        // drawn on a software canvas. Disallowing them keeps decoded bitmaps usable for such work.
        builder.setDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig());
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
