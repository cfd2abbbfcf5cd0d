/*
 * Holds one set of text styling (size, color, bold flag, letter spacing and font) and turns it
 * into a Paint, a TextPaint or text spans. The Context constructor reads these values from a style
 * resource and falls back to library defaults for any attribute the style leaves out. The typeface
 * is loaded lazily by getTypeface and cached in a field. createPaint and withTextSize go through
 * getTypeface, but createTypefaceSpan passes the field as it stands, so it carries whatever
 * getTypeface or the six-argument constructor has stored by then.
 */
package com.ralvadex.dm.lib.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.FontIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.commons.ui.TypefaceStyleSpan;

public class TextAppearance {

    private final int styleRes;
    private final int textSize;
    private final int textColor;
    private final boolean bold;
    private final float letterSpacing;
    private Typeface typeface;
    /**
     * Only the Context constructor sets this; getTypeface uses it to load the font when no
     * typeface is cached yet.
     */
    private int fontResId;

    public TextAppearance(int styleRes, int textSize, int textColor, boolean bold, float letterSpacing, Typeface typeface) {
        this.styleRes = styleRes;
        this.textSize = textSize;
        this.textColor = textColor;
        this.bold = bold;
        this.letterSpacing = letterSpacing;
        this.typeface = typeface;
    }

    /**
     * Each attribute missing from the style takes the default given beside it, for example a
     * default text size dimension or a letter spacing of 0. The TypedArray is recycled once all
     * values are copied into fields.
     */
    public TextAppearance(Context context, int styleRes) {
        this.styleRes = styleRes;
        TypedArray array = context.obtainStyledAttributes(styleRes, StyleableIds.textStyle);
        textSize = array.getDimensionPixelSize(StyleableIds.textStyleSize, context.getResources().getDimensionPixelSize(DimenIds.defaultTextSize));
        textColor = array.getColor(StyleableIds.textStyleColor, ContextCompat.getColor(context, ColorIds.defaultTextColor));
        bold = array.getBoolean(StyleableIds.textStyleBold, false);
        letterSpacing = array.getFloat(StyleableIds.textStyleLetterSpacing, 0f);
        fontResId = array.getResourceId(StyleableIds.textStyleFont, FontIds.defaultFont);
        array.recycle();
    }

    /**
     * Uses the style resource referenced by attr in the caller's TypedArray, or defStyle when that
     * attribute is absent.
     */
    public static TextAppearance fromAttributes(Context context, TypedArray typedArray, int attr, int defStyle) {
        return new TextAppearance(context, typedArray.getResourceId(attr, defStyle));
    }

    /**
     * Resolves the font in up to three steps: the cached typeface, then fontResId, then the
     * library default font. Whatever it finds is stored in the field, so later calls and
     * createTypefaceSpan reuse it.
     */
    public Typeface getTypeface(Context context) {
        if (typeface != null) {
            return typeface;
        }
        // On a restricted context the configured font is not loaded, which leads straight to the
        // default-font fallback below.
        if (!context.isRestricted()) {
            typeface = ResourcesCompat.getFont(context, fontResId);
        }
        // fall back to the default font when the configured one can't be loaded
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, FontIds.defaultFont);
        }
        return typeface;
    }

    public int getTextSize() {
        return textSize;
    }

    public TypefaceStyleSpan createTypefaceSpan() {
        return new TypefaceStyleSpan(typeface);
    }

    /**
     * Calling this also fills the typeface cache, because it goes through getTypeface.
     */
    public Paint createPaint(Context context) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setLetterSpacing(letterSpacing);
        paint.setTypeface(getTypeface(context));
        return paint;
    }

    public TextAppearanceSpan createTextAppearanceSpan(Context context) {
        return new TextAppearanceSpan(context, styleRes);
    }

    public TextPaint createTextPaint(Context context) {
        return new TextPaint(createPaint(context));
    }

    public AbsoluteSizeSpan createAbsoluteSizeSpan() {
        return new AbsoluteSizeSpan(textSize);
    }

    /**
     * The typeface is resolved before the copy is built, so the new instance already holds a
     * loaded font and does not need a font resource id.
     */
    public TextAppearance withTextSize(Context context, int textSize) {
        return new TextAppearance(styleRes, textSize, textColor, bold, letterSpacing, getTypeface(context));
    }
}
