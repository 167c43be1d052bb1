/*
 * Provides a Builder that appends values to an ArrayList. build returns that same list rather than
 * a copy, so later add calls on the builder show up in it.
 */
package com.ixlenex.android.util.core;

import java.util.ArrayList;
import java.util.List;

public class ImmutableList {
    private ImmutableList(){

    }

    public static class Builder<Value> {
        private List<Value> values = new ArrayList<Value>();

        public Builder<Value> add(Value value) {
            values.add(value);
            return this;
        }

        public List<Value> build() {
            return values;
        }
    }
}
