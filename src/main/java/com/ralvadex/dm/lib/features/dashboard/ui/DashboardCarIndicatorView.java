/*
 * Builds a compound view from an inflated layout that holds an image and a label, with the label
 * placed left of, right of, above or below the image. The constructor reads position, text and
 * margin from XML attributes. applyPosition then inflates the layout, reorders the label and sets
 * its margin and the row's orientation. Callers change the label through setText and toggle alert
 * backgrounds through setIndicatorAlert, and both rely on the views found during construction.
 */
package com.ralvadex.dm.lib.features.dashboard.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;

/**
 * View showing an indicator icon with a text label.
 */
public class DashboardCarIndicatorView extends FrameLayout {
    /**
     * This is a dimension resource id, not a pixel value; it is resolved to pixels only as the
     * fallback for the margin attribute.
     */
    protected static final int DEFAULT_MARGIN = DimenIds.dashboard_indicator_margin;
    private int margin;
    private String text = "";
    private TextView textView;
    private ImageView indicatorImage;

    public DashboardCarIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attributes, or with a position number outside 0 to 3, the label stays LEFT;
        // without attributes the margin also stays 0.
        IndicatorPosition position = IndicatorPosition.LEFT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.DashboardCarIndicatorView);
            // The numbers follow the declaration order of IndicatorPosition: 0 is LEFT, 1 RIGHT, 2
            // TOP and 3 BOTTOM.
            int positionNumber = a.getInteger(StyleableIds.DashboardCarIndicatorView_position, 0);
            switch (positionNumber) {
                case 0:
                    position = IndicatorPosition.LEFT;
                    break;
                case 1:
                    position = IndicatorPosition.RIGHT;
                    break;
                case 2:
                    position = IndicatorPosition.TOP;
                    break;
                case 3:
                    position = IndicatorPosition.BOTTOM;
                    break;
            }
            // getString returns null when the attribute is absent, which replaces the empty
            // default; TextView shows null as empty text.
            text = a.getString(StyleableIds.DashboardCarIndicatorView_text);
            margin = a.getDimensionPixelSize(StyleableIds.DashboardCarIndicatorView_margin, context.getResources().getDimensionPixelSize(DEFAULT_MARGIN));
            a.recycle();
        }
        // Inflation happens in the constructor, so the getters, setText and setIndicatorAlert work
        // right after construction.
        applyPosition(position);
    }

    private void applyPosition(IndicatorPosition position) {
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_dashboard_car_indicator, this, true);
        LinearLayout root = findViewById(ViewIds.indicator_layout);
        textView = (TextView) findViewById(ViewIds.indicator_text);
        indicatorImage = root.findViewById(ViewIds.indicator_image);
        textView.setText(text);
        // The cast requires the label's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        switch (position) {
            case LEFT:
                // LEFT keeps the inflated child order and puts the margin on the label's right
                // edge.
                textLayoutParams.setMargins(0, 0, margin, 0);
                root.setOrientation(LinearLayout.HORIZONTAL);
                break;
            case RIGHT:
                // Removing the label and re-adding it at index 1 places it after the first
                // remaining child; if only the image remains, the label becomes the last child.
                textLayoutParams.setMargins(margin, 0, 0, 0);
                root.removeView(textView);
                root.addView(textView, 1);
                root.setOrientation(LinearLayout.HORIZONTAL);
                break;
            case TOP:
                textLayoutParams.setMargins(0, 0, 0, margin);
                // In the vertical layouts the label is centered horizontally within the column.
                textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                root.setOrientation(LinearLayout.VERTICAL);
                break;
            case BOTTOM:
                textLayoutParams.setMargins(0, margin, 0, 0);
                textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                root.removeView(textView);
                root.addView(textView, 1);
                root.setOrientation(LinearLayout.VERTICAL);
                break;
        }
        // The layout params were changed in place, so a new layout pass is requested for them to
        // take effect.
        textView.requestLayout();
        // Every indicator starts with the normal, non-alert backgrounds.
        setIndicatorAlert(false);
    }

    public ImageView getIndicatorImage() {
        return indicatorImage;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * The label and image backgrounds always switch together, so the two views never show
     * different states.
     */
    public void setIndicatorAlert(boolean alert) {
        if (alert) {
            textView.setBackgroundResource(DrawableRes.indicator_text_alert_background);
            indicatorImage.setBackgroundResource(DrawableRes.indicator_image_alert_background);
        } else {
            textView.setBackgroundResource(DrawableRes.indicator_text_background);
            indicatorImage.setBackgroundResource(DrawableRes.indicator_image_background);
        }
    }

    public void setText(CharSequence seq) {
        // Only the TextView changes; the text field keeps the value read from XML.
        textView.setText(seq);
    }

    public enum IndicatorPosition {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM;
    }
}
