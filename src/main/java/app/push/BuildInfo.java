/*
 * Fixed build constants: package name, release build type, debugging off.
 */
package app.push;

public final class BuildInfo {
    public static final String PACKAGE_NAME = "com.evdenor.manager";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
}
