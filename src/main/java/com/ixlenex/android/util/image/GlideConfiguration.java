package com.ixlenex.android.util.image;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide.c_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.ixlenex.android.util.Log;

import e0.i_2;

import l.b_2;

/**
 * Configuration class for {@link Glide}
 *
 */
public class GlideConfiguration implements c_2 {
    private static final Log mLog = Log.getLogger(GlideConfiguration.class);


    /**
     * Runs while Glide is being configured; the builder is changed in place and nothing is
     * returned.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        mLog.debug("configurations are applied");
        builder.h(new i_2()
                .C(b_2.PREFER_ARGB_8888).q());
    }

    /**
     * Left empty, so the registry is kept unchanged.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
