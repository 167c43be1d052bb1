package app.glide;

/**
 * Declares no members of its own; it only joins the two callback interfaces. It is also Glide's
 * own GlideModule, so Glide can load an implementation named in the manifest.
 */
@Deprecated
public interface ConfigurableGlideModule extends ComponentRegistrar, OptionsApplier, com.bumptech.glide.module.GlideModule {
}
