package com.ixlenex.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.ixlenex.android.R;

/**
 * Loads and caches the application's custom fonts.
 *
 */
public class FontUtils {

	/**
	 * Created on first use by getTypeFace and stays null until then; it holds at most 10 fonts.
	 */
	private static LruCache<Constants.Fonts, Typeface> fontCache;

	private FontUtils() {
	}

	/**
	 * Check for user defined font for this app in the xml attrs and apply them to the text view
	 *
	 * @param context the context
	 * @param textView the text view
	 * @param attrs check for the font attribute in the xml
	 */
	public static void applyTypeFaceFromAttrs(Context context, TextView textView, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontEnhancedView);
		// An absent attribute reads as -1, and then no typeface is applied. Any other value is
		// used as an ordinal of Constants.Fonts, so the attribute's values must follow the enum
		// order. A value past the end throws.
		int fontId = typedArray.getInt(0 /* index of the font attribute */, -1);
		if (fontId > -1) {
			Constants.Fonts selectedFont = Constants.Fonts.values()[fontId];
			if (selectedFont != null) {
				textView.setTypeface(getTypeFace(context, selectedFont));
			}
		}
		// TypedArray instances are pooled, so this must be released once reading is done.
		typedArray.recycle();
	}

	public static Typeface getTypeFace(Context context, Constants.Fonts selectedFont) {
		if (selectedFont == null) {
			return null;
		}
		if (fontCache == null) {
			// only keep 10 in the cache.
			fontCache = new LruCache<>(10);
		}

		// A font that fails to load is logged and never cached, so it is retried on every call.
		// Callers must expect null.
		try {
			Typeface typeface = fontCache.get(selectedFont);
			if (typeface != null) {
				return typeface;
			} else {
				typeface = Typeface.createFromAsset(context.getAssets(), selectedFont.getLocation());
				fontCache.put(selectedFont, typeface);
				return typeface;
			}
		} catch (Exception e) {
			Log.error(FontUtils.class, "Could not cache font", e);
		}
		return null;
	}

	/**
	 * Preloads every font so later lookups hit the cache. With more than 10 fonts, the first ones
	 * loaded are evicted again.
	 */
	public static void init(Context context) {
		for (Constants.Fonts font : Constants.Fonts.values()) {
			// cache them now
			getTypeFace(context, font);
		}
	}

}
