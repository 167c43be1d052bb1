/*
 * Base for stored objects whose id type is set by subclasses. overwriteId does nothing unless a
 * subclass overrides it.
 */
package com.ixlenex.android.models;

public abstract class GenericDatabaseObject<ID> {

    public abstract ID getId();

    public void overwriteId(int id) {

    }
}
