/*
 * Declares the app's two custom permission names as string constants inside the nested permission
 * class.
 */
package com.ixlenex.android;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.ixlenex.android.permission.C2D_MESSAGE";
        public static final java.lang.String EVDENOR_MESSAGE = "com.ixlenex.android.permission.EVDENOR_MESSAGE";
    }
}
