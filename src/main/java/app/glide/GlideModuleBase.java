/*
 * Joins RegistrarBase's empty registerComponents with an empty applyOptions, so subclasses
 * override only what they need; isEnabled returns true unless overridden.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class GlideModuleBase extends RegistrarBase implements OptionsApplier {

    public boolean isEnabled() {
        return true;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

}
