/*
 * A scratch-card overlay. It fills itself with a scaled image bitmap, and each touch or hover
 * sample erases a transparent circle from it. Touch and hover share one handler. That handler
 * counts the painted samples, reports the first scratch to a RevealCallback, and reports the end
 * once, when a gesture finishes with more than 60 samples counted. onSizeChanged creates or
 * enlarges the bitmap and onDraw draws it. Until the bitmap exists, samples are still counted but
 * nothing is erased.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixlenex.android.R;
import com.ixlenex.android.services.RevealCallback;

public class ScratchView extends View {

    /**
     * The count must strictly exceed this value, so 61 samples are needed. Each pointer in each
     * sample adds one.
     */
    private static final int SCRATCH_POINTS_REQUIRED = 60;
    /**
     * Radius for current samples only. Historical samples use a fixed radius of 20.
     */
    private static final int SCRATCH_POINTS_RADIUS = 25;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mPaint;
    private RevealCallback revealCallback;
    private boolean startedCalled = false;
    private boolean endedCalled = false;
    /**
     * Accumulates over every gesture, so several short gestures can add up past the threshold
     * together.
     */
    int scratchedPoints = 0;

    /**
     * Target bitmap size. It only ever grows to cover the view.
     */
    int curW;
    int curH;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScratchView(Context context) {
        super(context);
        init();
    }

    public void init() {
        setFocusable(true);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
    }

    private boolean onTouchOrHoverEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN) ||
                (action == MotionEvent.ACTION_MOVE) ||
                (action == MotionEvent.ACTION_HOVER_MOVE)) {
            // The start callback fires on the first down or move after a reset, even if no
            // callback is set yet.
            if (!startedCalled) {
                startedCalled = true;
                if (revealCallback != null) {
                    revealCallback.startScratch();
                }
            }
            final int historySize = event.getHistorySize();
            final int pointerCount = event.getPointerCount();
            // Historical samples are the positions batched since the previous event. For example,
            // a move with 3 history entries and 1 pointer paints 4 circles and adds 4 to the
            // count.
            for (int h = 0; h < historySize; h++) {
                for (int p = 0; p < pointerCount; p++) {
                    float x = event.getHistoricalX(p, h);
                    float y = event.getHistoricalY(p, h);
                    paint(x, y, 20);
                    scratchedPoints += 1;

                }
            }
            for (int p = 0; p < pointerCount; p++) {
                float x = event.getX(p);
                float y = event.getY(p);
                paint(x, y, SCRATCH_POINTS_RADIUS);
                scratchedPoints += 1;
            }
        }
        // The threshold is only checked when a gesture ends. If it is not met, endedCalled stays
        // false, so a later gesture can still trigger the end callback.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !endedCalled) {
            if (scratchedPoints > SCRATCH_POINTS_REQUIRED) {
                endedCalled = true;
                if (revealCallback != null) {
                    revealCallback.endScratch();
                }
            }
        }
        // Returning true claims the gesture, so the following MOVE and UP events keep arriving
        // here.
        return true;
    }

    private void paint(float x, float y, float r) {
        if (mBitmap != null) {
            // CLEAR mode makes the covered pixels fully transparent whatever the colour or alpha,
            // which reveals what lies beneath the view.
            mPaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
            mPaint.setColor(Color.WHITE);
            mPaint.setAlpha(0);
            mCanvas.drawCircle(x, y, r, mPaint);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mBitmap != null) canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The new size is the larger of the current bitmap and the view in each dimension. For
        // example, a 300x200 bitmap in a view resized to 400x150 is rebuilt at 400x200. A shrink
        // returns early and keeps the bitmap.
        curW = mBitmap != null ? mBitmap.getWidth() : 0;
        curH = mBitmap != null ? mBitmap.getHeight() : 0;
        if (curW >= w && curH >= h) return;

        if (curW < w) curW = w;
        if (curH < h) curH = h;

        resetBitmapAndCanvas();
    }
    
    public void resetBitmapAndCanvas() {
        try {
            // Clearing both flags lets the start and end callbacks fire again for the new bitmap.
            startedCalled = false;
            endedCalled = false;
            Bitmap rawBitmap =
                    BitmapFactory.decodeResource(getResources(), R.drawable.icn_scratch);
            Bitmap mbitmap = Bitmap.createScaledBitmap(rawBitmap, curW, curH, true);
            // The canvas needs a mutable bitmap to draw into, so an immutable scaled result is
            // copied as mutable ARGB_8888.
            if (!mbitmap.isMutable()) {
                mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            }

            // The raw decode is recycled only when scaling produced a separate bitmap, so the
            // bitmap being kept is never recycled.
            if (!mbitmap.equals(rawBitmap)) {
                rawBitmap.recycle();
            }
            Canvas newCanvas = new Canvas();
            newCanvas.setBitmap(mbitmap);

            if (mBitmap != null) {
                // The previous bitmap is drawn onto the new one at the origin with default
                // blending before it is replaced.
                newCanvas.drawBitmap(mBitmap, 0, 0, null);
            }

            // The fields are swapped only after the new canvas is ready. If an
            // IllegalStateException is thrown and caught below, the old bitmap and canvas stay in
            // use.
            mBitmap = mbitmap;
            mCanvas = newCanvas;
            invalidate();
        }catch (IllegalStateException e){
            // Ignored.
        }
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        return onTouchOrHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return onTouchOrHoverEvent(event);
    }

    public void setRevealCallback(RevealCallback revealCallback) {
        this.revealCallback = revealCallback;
    }
}
