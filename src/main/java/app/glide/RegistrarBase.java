/*
 * Implements ComponentRegistrar with an empty registerComponents, so subclasses override it only
 * when they add components.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class RegistrarBase implements ComponentRegistrar {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }

}
