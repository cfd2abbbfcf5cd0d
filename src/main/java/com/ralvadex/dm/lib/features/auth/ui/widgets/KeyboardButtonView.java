/*
 * A compound keypad button that inflates its own layout (a label, a background image and an icon),
 * fills it from XML attributes at construction, and restyles it while touched. The constructor
 * reads the attributes once. The icon is scaled to the requested pixel size, and the optional tint
 * list is kept for later touches. onInterceptTouchEvent switches the text colour, background and
 * icon tint between the pressed and normal looks, then hands each event to the view's own
 * onTouchEvent. The nested enum maps each key to its digit, or to -1 for the special key.
 */
package com.ralvadex.dm.lib.features.auth.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.core.picasso.PointCache;

public class KeyboardButtonView extends RelativeLayout {

    private ImageView background;

    private Context context;

    private ImageView icon;

    private TextView label;

    /**
     * Colour list for the icon tint. It stays null when no tint attribute was given, and the touch
     * handling then skips tinting.
     */
    private ColorStateList tintColors;

    public KeyboardButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initAttributes(attrs, defStyleAttr);
    }

    /**
     * Returns early when there are no attributes or in the layout editor. In those cases the
     * children are never inflated, and label, background and icon stay null.
     */
    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null || isInEditMode()) {
            return;
        }

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.keyboardButtonView, defStyleAttr, 0);
        String labelText = ta.getString(StyleableIds.keyboardButtonViewText);
        // -1 marks a missing icon or tint reference, and both branches below test for it.
        int iconResource = ta.getResourceId(StyleableIds.keyboardButtonViewImage, -1);
        int tintColorsResource = ta.getResourceId(StyleableIds.keyboardButtonViewImageTint, -1);
        // Without the attributes the icon falls back to 48 by 48 pixels; the default is a pixel
        // count, not dp.
        int iconWidth = ta.getDimensionPixelSize(StyleableIds.keyboardButtonViewImageWidth, 48);
        int iconHeight = ta.getDimensionPixelSize(StyleableIds.keyboardButtonViewImageHeight, 48);
        ta.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this view as root attaches the layout's children to it and returns this
        // view, so the cast holds and the lookups below search the new children.
        RelativeLayout layout = (KeyboardButtonView) inflater.inflate(LayoutIds.keyboardButtonView, this);

        label = (TextView) layout.findViewById(ViewIds.keyboardButtonText);
        background = (ImageView) layout.findViewById(ViewIds.keyboardButtonBackground);
        icon = (ImageView) layout.findViewById(ViewIds.keyboardButtonImage);

        if (labelText != null && label != null) {
            label.setText(labelText);
        }

        if (iconResource != -1) {
            // The drawable is turned into a bitmap and scaled to the requested size without
            // filtering. The new BitmapDrawable uses this view's resources for its density.
            Bitmap scaledbitmap = Bitmap.createScaledBitmap(PointCache.drawableToBitmap(getContext(), iconResource), iconWidth, iconHeight, false);
            Drawable drawable = new BitmapDrawable(getResources(), scaledbitmap);
            if (tintColorsResource != -1) {
                // The tint list is only stored here; it is first applied on a touch.
                tintColors = getContext().getResources().getColorStateList(tintColorsResource);
            }

            if (icon != null) {
                icon.setImageDrawable(drawable);
                // The icon becomes visible only when an image attribute exists, and setImageTint
                // uses that visibility to decide whether to tint.
                icon.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Wraps the current icon drawable and tints it in SRC_IN mode, so the colour replaces the
     * icon's pixels while its alpha shape is kept. Does nothing when the icon is hidden or no tint
     * list was set.
     */
    private void setImageTint(int color) {
        if (icon.getVisibility() == VISIBLE && tintColors != null) {
            Drawable normalDrawable = DrawableCompat.wrap(icon.getDrawable());
            DrawableCompat.setTint(normalDrawable, color);
            DrawableCompat.setTintMode(normalDrawable, PorterDuff.Mode.SRC_IN);

            icon.setImageDrawable(normalDrawable);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A button that is not clickable still passes the event to onTouchEvent, but gets no
        // pressed styling.
        if (!this.isClickable()) {
            onTouchEvent(ev);
            return false;
        }

        // The comparisons are strict, so a point exactly on an edge counts as outside. For
        // example, x = 0 on a 100-pixel-wide button is out of bounds.
        boolean inBounds = ev.getX() > 0.f && ev.getX() < getWidth() && ev.getY() > 0.f && ev.getY() < getHeight();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            label.setTextColor(getResources().getColor(ColorIds.keyboardButtonTextPressed));
            background.setBackgroundResource(DrawableRes.keyboardButtonPressedBackground);

            if (tintColors != null) {
                // Asks the list for the colour of the pressed state alone.
                int color = tintColors.getColorForState(new int[]{android.R.attr.state_pressed}, android.R.color.transparent);
                setImageTint(color);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL || !inBounds) {
            label.setTextColor(getResources().getColor(ColorIds.keyboardButtonTextNormal));
            background.setBackgroundResource(ColorIds.keyboardButtonBackgroundNormal);

            if (tintColors != null) {
                int color = tintColors.getDefaultColor();
                setImageTint(color);
            }
        }

        // Calls onTouchEvent directly and returns false, so the event is not intercepted and still
        // goes on to the child views.
        onTouchEvent(ev);
        return false;
    }

    public void setOnRippleAnimationEndListener(ButtonClickListener listener) {
    }

    /**
     * label is assigned only by inflation, so this call needs the view to have been built with
     * attributes outside the editor.
     */
    public void setText(String word) {
        label.setText(word);
    }

    public interface ButtonClickListener {
        void onButtonClicked(ButtonKey buttonKey);
    }

    public enum ButtonKey {
        BUTTON_0(0),
        BUTTON_1(1),
        BUTTON_2(2),
        BUTTON_3(3),
        BUTTON_4(4),
        BUTTON_5(5),
        BUTTON_6(6),
        BUTTON_7(7),
        BUTTON_8(8),
        BUTTON_9(9),
        /**
         * The special key carries -1 rather than a digit.
         */
        BUTTON_SPECIAL(-1);

        private int mButtonValue;

        ButtonKey(int buttonValue) {
            mButtonValue = buttonValue;
        }

        public int getValue() {
            return mButtonValue;
        }
    }
}
