/*
 * Reports a header count, which EmptyRecyclerView uses as its empty threshold.
 */
package com.ixlenex.android.view;

public interface EmptyHeaderCounter {
    public int getHeaderCount();
}
