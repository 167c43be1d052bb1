package app.glide;

/**
 * Declares no members of its own; it only joins the two callback interfaces.
 */
@Deprecated
public interface ConfigurableGlideModule extends ComponentRegistrar, OptionsApplier {
}
