package com.ixlenex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh over several children: the pull starts only when none of the named children
 * that is shown can still scroll up.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {
    private int[] mSwipeableChildren = new int[0];

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... ids) {
        mSwipeableChildren = ids;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mSwipeableChildren.length == 0) {
            return super.canChildScrollUp();
        }
        for (int id : mSwipeableChildren) {
            View view = findViewById(id);
            if (view != null && view.isShown() && view.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
