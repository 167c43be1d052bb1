/*
 * TouchDelegate that forwards events to a list of child delegates. On a down event it offers the
 * event to each child in insertion order. The first child that accepts becomes the active delegate
 * and alone receives the move, up and cancel events of that gesture. Up and cancel clear the
 * active delegate after forwarding. Nothing is handled until setEnabled(true), and the override
 * never calls the base implementation, so the empty bounds passed to super play no part.
 */
package ui.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class TouchDelegateGroup extends TouchDelegate {
    /**
     * One instance serves as the base bounds for every group, so it must not be changed.
     */
    public static final Rect emptyRect = new Rect();
    public final ArrayList<TouchDelegate> delegates = new ArrayList<>();
    /**
     * Starts false, so a new group ignores all events until it is enabled.
     */
    public boolean enabled;
    /**
     * Set only when a child accepts a down event. Cleared by up, cancel, clear(), or removal of
     * that child.
     */
    public TouchDelegate activeDelegate;

    public TouchDelegateGroup(View view) {
        super(emptyRect, view);
    }

    public void addDelegate(@NonNull TouchDelegate delegate) {
        delegates.add(delegate);
    }

    public void clear() {
        delegates.clear();
        activeDelegate = null;
    }

    public void removeDelegate(TouchDelegate delegate) {
        delegates.remove(delegate);
        // If the active child is removed during a gesture, the rest of that gesture is dropped
        // instead of reaching a delegate that is no longer in the list.
        if (activeDelegate == delegate) {
            activeDelegate = null;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (!enabled) {
            return false;
        }
        TouchDelegate currentDelegate = null;
        // Uses getAction rather than getActionMasked. Multi-touch pointer down and up events carry
        // index bits, match no case, and return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // the first delegate that accepts the down event receives the rest of the gesture
                for (int i = 0; i < delegates.size(); i++) {
                    TouchDelegate delegate = delegates.get(i);
                    if (delegate.onTouchEvent(event)) {
                        activeDelegate = delegate;
                        return true;
                    }
                }
                // No child accepted the event. currentDelegate stays null, so the method returns
                // false.
                break;
            case MotionEvent.ACTION_MOVE:
                currentDelegate = activeDelegate;
                break;
            case MotionEvent.ACTION_CANCEL:
                currentDelegate = activeDelegate;
                // The child is read before the field is cleared, so it still receives the cancel
                // while the next gesture starts with no active child.
                activeDelegate = null;
                break;
            case MotionEvent.ACTION_UP:
                currentDelegate = activeDelegate;
                activeDelegate = null;
                break;
        }
        // Returns false when no child is active, for example on a move after a down that no child
        // accepted. Otherwise it returns the active child's own result.
        return currentDelegate != null && currentDelegate.onTouchEvent(event);
    }
}
