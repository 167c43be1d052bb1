/*
 * Pager that lets a ScratchView keep horizontal drags instead of turning the page.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardViewPager extends ViewPager {

    public CardViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting the ScratchView as scrollable stops ViewPager from intercepting the drag, so
        // scratching does not swipe the page.
        if(v instanceof ScratchView){
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
