package com.ixlenex.android.util;

import android.view.MotionEvent;
import android.view.View;

import com.ixlenex.android.adapters.DateSpinnerAdapter;

/**
 * Listens to touches on the spinner, so that if date
 * is not currently selected, then the default spinner item
 * will be selected and displayed before the dropdown appears
 */
public class SpinnerOnTouchListener implements View.OnTouchListener {

    DateSpinnerAdapter dateSpinnerAdapter;

    public SpinnerOnTouchListener(DateSpinnerAdapter dateSpinnerAdapter){
        super();

        this.dateSpinnerAdapter = dateSpinnerAdapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event){
        dateSpinnerAdapter.setSelected(true);
        dateSpinnerAdapter.notifyDataSetChanged();
        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown.
        // This runs for every motion event of a touch.
        return false;
    }
}
