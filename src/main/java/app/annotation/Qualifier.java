/*
 * Runtime-retained, documented annotation marked as a javax.inject qualifier, used to tell apart
 * injected bindings of the same type.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.inject.Qualifier
@SuppressWarnings("unused")
public @interface Qualifier {}
