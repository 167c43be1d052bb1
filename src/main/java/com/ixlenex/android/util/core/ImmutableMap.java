package com.ixlenex.android.util.core;

import java.util.HashMap;
import java.util.Map;

public class ImmutableMap {
    private ImmutableMap(){

    }

    /**
     * build hands out the backing HashMap itself; a later put changes it, and a repeated key keeps
     * the last value.
     */
    public static class Builder<Key, Value> {
        private Map<Key, Value> map = new HashMap<Key, Value>();

        public Map<Key, Value> build() {
            return map;
        }

        public Builder<Key, Value> put(Key key, Value value) {
            map.put(key, value);
            return this;
        }
    }
}
