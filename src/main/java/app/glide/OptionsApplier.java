/*
 * One callback receiving a Context and the GlideBuilder to set options on.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface OptionsApplier {

    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);

}
