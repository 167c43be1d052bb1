/*
 * Declares one callback that receives the Context, Glide instance and Registry to add components
 * to.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentRegistrar {

    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);

}
