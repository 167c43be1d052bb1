/*
 * Form text field for a card amount that counts as ready only when its text parses as a number
 * greater than zero.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.math.BigDecimal;

public class CardValueAdvancedFormEditText extends AdvancedFormEditText {

    public CardValueAdvancedFormEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CardValueAdvancedFormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean additionalFieldReadyValidation(CharSequence text) {
        // compareTo returns 1 only when the value exceeds zero: "12.50" gives true, "0" and "-3"
        // give false, and "abc" or empty text throws and leaves false.
        boolean result = false;
        try{
            BigDecimal value = new BigDecimal(text.toString());
            result = value.compareTo(BigDecimal.ZERO) == 1;
        } catch (Exception e){
            // not a number: the field is not ready
        }
        return result;
    }
}
