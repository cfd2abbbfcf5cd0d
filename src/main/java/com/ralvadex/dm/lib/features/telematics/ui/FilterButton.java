/*
 * Button-like compound view with an optional tinted icon, a title, an optional description and a
 * value, each set from XML attributes or from setters. Construction inflates the layout first and
 * then applies attributes, because the attribute step calls the setters, which need the child
 * views already found. The icon tint is read once from attributes and kept in a field, so later
 * drawable changes are tinted the same way.
 */
package com.ralvadex.dm.lib.features.telematics.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;

public class FilterButton extends ConstraintLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView valueView;

    /**
     * Tint read from XML; 0, the default when the attribute is absent, means the icon keeps its
     * own colours.
     */
    @ColorInt
    private int iconTint;

    public FilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflateViews(context);
        applyAttributes(context, attrs);
    }

    /**
     * All values are copied out before recycle, since the TypedArray must not be read afterwards;
     * the tint field is set before setTitleDrawable so the first icon is tinted. With null attrs
     * nothing is applied and the layout defaults stay.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Load attributes
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.FilterButton, 0, 0);

            Drawable icon = typedArray.getDrawable(StyleableIds.FilterButton_titleDrawable);
            iconTint = typedArray.getColor(StyleableIds.FilterButton_titleDrawableTint, 0);
            int valueSize = typedArray.getDimensionPixelSize(StyleableIds.FilterButton_valueTextSize, 0);
            String title = typedArray.getString(StyleableIds.FilterButton_title);
            String description = typedArray.getString(StyleableIds.FilterButton_description);
            String value = typedArray.getString(StyleableIds.FilterButton_value);

            typedArray.recycle();

            setTitleDrawable(icon);
            setTitleText(title);
            setDescriptionText(description);
            setValueText(value);
            setValueTextSize(valueSize);
        }
    }

    private void inflateViews(Context context) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (layoutInflater != null) {
            layoutInflater.inflate(LayoutIds.view_filter_button, this, true);
        }

        iconView = findViewById(ViewIds.title_icon);
        titleView = findViewById(ViewIds.title);
        descriptionView = findViewById(ViewIds.description);
        valueView = findViewById(ViewIds.value);
    }

    /**
     * An empty or null description hides the line with GONE, so it takes no space in the
     * constraint layout.
     */
    public void setDescriptionText(String description) {
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
        descriptionView.setText(description);
    }

    /**
     * A null icon hides the image view; mutate on the wrapped drawable gives it its own state, so
     * the tint does not carry over to other uses of the same resource.
     */
    public void setTitleDrawable(Drawable icon) {
        iconView.setVisibility(icon != null ? VISIBLE : GONE);

        if (icon != null) {
            if (iconTint != 0) {
                DrawableCompat.setTint(DrawableCompat.wrap(icon).mutate(), iconTint);
            }

            iconView.setImageDrawable(icon);
        }
    }

    public void setTitleText(@StringRes int text) {
        titleView.setText(text);
    }

    public void setValueText(@StringRes int text) {
        valueView.setText(text);
    }

    /**
     * Size is in raw pixels; 0 or less, which applyAttributes passes when no size was given, keeps
     * the layout's text size.
     */
    public void setValueTextSize(int valueSize) {
        if (valueSize > 0) {
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setValueText(String value) {
        valueView.setText(value);
    }
}
