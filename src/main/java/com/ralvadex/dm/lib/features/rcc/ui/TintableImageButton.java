/*
 * An image button that tints its image from a ColorStateList and picks the colour again whenever
 * its drawable state changes. The list comes from the tint attribute in the constructor or from
 * setColorFilter(ColorStateList). Both paths resolve the colour for the current state and apply it
 * as a colour filter.
 */
package com.ralvadex.dm.lib.features.rcc.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ralvadex.dm.lib.StyleableIds;

public class TintableImageButton extends AppCompatImageButton {
    private ColorStateList tintColors;

    public TintableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTintAttributes(context, attrs, 0);
    }

    /**
     * defStyleAttr is 0 here, so values come only from the XML attributes and the theme. The
     * TypedArray is recycled once the list is read. With no tint attribute the list stays null and
     * no filter is applied.
     */
    private void loadTintAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray themeArray = context.obtainStyledAttributes(attrs, StyleableIds.TintableImageButton, defStyleAttr, 0);
        tintColors = themeArray.getColorStateList(StyleableIds.TintableImageButton_tint);
        themeArray.recycle();
        if (tintColors != null) {
            applyTint();
        }
    }

    private void applyTint() {
        // 0 is the fallback colour when no entry in the list matches the current state.
        final int color = tintColors.getColorForState(getDrawableState(), 0);
        setColorFilter(color);
    }

    @Override
    protected void drawableStateChanged() {
        // Only stateful lists need the colour applied again; a list without states gives the same
        // colour in every state.
        super.drawableStateChanged();
        ColorStateList tintList = this.tintColors;
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

    /**
     * Overloads the int version: it keeps the list so that later state changes go on tinting with
     * it, then applies the colour for the current state right away.
     */
    public void setColorFilter(ColorStateList tintList) {
        this.tintColors = tintList;
        final int color = tintList.getColorForState(getDrawableState(), 0);
        super.setColorFilter(color);
    }

}
