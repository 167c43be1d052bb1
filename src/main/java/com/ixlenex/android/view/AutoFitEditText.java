/*
 * EditText that shrinks its text to fit its width. Max and min sizes, in pixels, are set at
 * construction. Each width change, text change or measure pass reruns refitText, which steps the
 * size down from the max one pixel at a time until the text fits or the minimum is reached. The
 * two- and three-argument constructors log a warning when layout_width in the attributes equals
 * WRAP_CONTENT.
 */
package com.ixlenex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixlenex.android.util.Log;

public class AutoFitEditText extends EditText {
    private static final Log mLog = Log.getLogger(AutoFitEditText.class);

    private float maxTextSize;
    private float minTextSize;

    public AutoFitEditText(Context context) {
        super(context);
        init();
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();

        // getAttributeIntValue returns the default 0 when the attribute is missing, and 0 differs
        // from WRAP_CONTENT (-2), so no warning is logged then.
        if(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_width", 0)
                == ViewGroup.LayoutParams.WRAP_CONTENT) {

            mLog.warn("auto fit view should have exaxct width or MATCH_PARENT");
        }
    }

    public AutoFitEditText(Context context, AttributeSet attrs,
                           int defStyle) {

        super(context, attrs, defStyle);
        init();

        if(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_width", 0)
                == LinearLayout.LayoutParams.WRAP_CONTENT) {

            mLog.warn("auto fit view should have exaxct width or MATCH_PARENT");
        }
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * getTextSize is in pixels, matching the COMPLEX_UNIT_PX used in refitText. Any start size
     * below 35 is replaced by 30, so 28 and 34 both become 30 while 40 stays 40. The minimum
     * starts at 20.
     */
    private void init() {
        maxTextSize = getTextSize();
        if (maxTextSize < 35){
            maxTextSize = 30;
        }
        minTextSize = 20;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Refits only when the width changes; a change in height alone does no work.
        if(w != oldw) {
            refitText(getText().toString(), w);
        }
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before,
                                 final int after) {

        // getWidth is 0 before the first layout, and refitText then does nothing.
        refitText(text.toString(), getWidth());
    }


    /**
     * Resize the text size with specified width
     *
     * @param text
     * @param textWidth
     */
    private void refitText(String text, int textWidth) {

        // Zero or negative widths are skipped, since no fit can be measured against them.
        if (textWidth > 0) {
            int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
            float trySize = maxTextSize;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
            // setTextSize updates the paint, so each measureText sees the size just applied.
            // Example: max 30, min 20, text too wide at 30 through 26: sizes 29 to 25 are applied
            // in turn and the loop stops at 25 once it fits. If nothing fits, trySize reaches 20
            // and the loop breaks.
            while ((trySize > minTextSize) && (getPaint().measureText(text) > availableWidth)) {
                trySize -= 1;
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
            }
            // Reapplies the final size, which is needed when the loop breaks at the minimum before
            // setting it.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs super first so normal measurement is done. The refit then uses the width the
        // parent's spec offers rather than the measured width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        refitText(getText().toString(), width);
    }

    /**
     * Neither setter refits by itself; the new limit applies at the next size change, text change
     * or measure pass.
     */
    public void setMaxTextSize(int size) {
        maxTextSize = size;
    }

    public void setMinTextSize(int size) {
        minTextSize = size;
    }
}
