/*
 * Empty marker annotation kept at runtime, placed on the Parcelable CREATOR methods.
 */
package app.push;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@MetaAnnotation.Marker
@Retention(RetentionPolicy.RUNTIME)
@MetaAnnotation
public @interface RuntimeMarker {

}
