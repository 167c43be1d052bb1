package com.ixlenex.android.util;

import java.io.Serializable;

/**
 * An object as ObjectStoreService keeps it, in memory and on disk. An expiring one gives its object
 * only for a day after it was written.
 */
public class CacheWrapper<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final long LIFETIME_MILLIS = 24L * 60 * 60 * 1000;

    private final T object;
    private final boolean expires;
    private final long created;

    public CacheWrapper(T object, boolean expires) {
        this.object = object;
        this.expires = expires;
        this.created = System.currentTimeMillis();
    }

    /**
     * Null once an expiring wrapper is older than a day.
     */
    public T getObject() {
        if (expires && System.currentTimeMillis() - created > LIFETIME_MILLIS) {
            return null;
        }
        return object;
    }
}
