package app.push;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the SDK's own marker annotations. It has no members.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface MetaAnnotation {

    @Target(ElementType.ANNOTATION_TYPE)
    @interface Marker {
    }
}
