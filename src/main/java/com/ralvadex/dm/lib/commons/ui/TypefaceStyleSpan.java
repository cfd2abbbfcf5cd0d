/*
 * A text span that switches the paint to the given font family while keeping the style, such as
 * bold or italic, that the paint already had. It applies this when measuring and when drawing, so
 * text layout and rendering match.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceStyleSpan extends MetricAffectingSpan {

    private Typeface typeface;

    public TypefaceStyleSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    private int getTypefaceStyle(Typeface typeface) {
        // The paint's typeface can be null when none was set, in which case the style is normal.
        return typeface == null ? Typeface.NORMAL : typeface.getStyle();
    }

    private void applyTypeface(TextPaint paint) {
        Typeface oldTypeface = paint.getTypeface();
        // For example, a bold paint gets the bold variant of the new typeface.
        paint.setTypeface(Typeface.create(this.typeface, getTypefaceStyle(oldTypeface)));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }
}
