/*
 * HashMap subclass with a private constructor, so the Builder is the only way to obtain one. build
 * returns the builder's single map instance, so put calls made after build still change it.
 */
package com.ixlenex.android.util.core;

import java.util.HashMap;

public class ImmutableMap<K, V> extends HashMap<K, V> {
    private ImmutableMap(){

    }

    public static class Builder<Key, Value> {
        private ImmutableMap<Key, Value> map = new ImmutableMap<Key, Value>();

        public ImmutableMap<Key, Value> build() {
            return map;
        }

        public Builder<Key, Value> put(Key key, Value value) {
            map.put(key, value);
            return this;
        }
    }
}
