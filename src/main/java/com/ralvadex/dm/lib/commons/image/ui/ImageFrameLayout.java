/*
 * Stacks four layers in one frame: the main image, a tinted overlay, an icon and an indeterminate
 * progress spinner, in that z-order since later children draw on top. Only the main image is
 * visible at first; the setShow methods toggle the others between VISIBLE and GONE. Main-image
 * setters go through setMainImage, which shrinks oversized bitmaps and then notifies
 * changeCallback when one is set.
 */
package com.ralvadex.dm.lib.commons.image.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvadex.dm.lib.ColorIds;

public class ImageFrameLayout extends FrameLayout {

    protected ImageView mainImageView;
    protected ImageView overlayView;
    protected AppCompatImageView iconView;
    protected LinearLayout iconContainer;
    protected LinearLayout progressContainer;
    protected ProgressBar progressBar;

    protected Context context;
    protected boolean disableProgress = false; // when set, setShowProgress has no effect

    /**
     * Notified after every setMainImage call when non-null.
     */
    protected ImageChangeCallback changeCallback;

    /**
     * Called once from the constructor; each layer fills the whole frame, and the icon and spinner
     * sit inside full-size containers, so container gravity positions them.
     */
    protected void initViews(Context context) {
        this.context = context;
        mainImageView = new ImageView(context);
        mainImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mainImageView.setAdjustViewBounds(true);
        addView(mainImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        overlayView = new ImageView(context);
        overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
        overlayView.setAdjustViewBounds(true);
        // Starts with the overlay_background colour resource; setOverlayColor replaces it with a
        // plain colour.
        overlayView.setBackgroundResource(ColorIds.overlay_background);
        overlayView.setVisibility(GONE);
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        iconContainer = new LinearLayout(context);
        iconContainer.setOrientation(LinearLayout.VERTICAL);
        iconContainer.setGravity(Gravity.CENTER);
        addView(iconContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        iconView = new AppCompatImageView(context);
        iconContainer.setVisibility(GONE);
        iconContainer.addView(iconView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        progressContainer = new LinearLayout(context);
        progressContainer.setOrientation(LinearLayout.VERTICAL);
        progressContainer.setGravity(Gravity.CENTER);
        addView(progressContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressContainer.setVisibility(GONE);
        progressContainer.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageFrameLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ImageView getIcon() {
        return iconView;
    }

    public Drawable getMainDrawable() {
        return mainImageView.getDrawable();
    }

    public ImageView getMainImageView() {
        return mainImageView;
    }

    /**
     * Only blocks later setShowProgress calls; a spinner already shown stays visible.
     */
    public void setDisableProgress(boolean disableProgress) {
        this.disableProgress = disableProgress;
    }

    public void setIconImage(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    /**
     * Moves the icon within its full-size container, for example Gravity.BOTTOM pins it to the
     * bottom edge.
     */
    public void setIconImageGravity(int gravity) {
        iconContainer.setGravity(gravity);
    }

    /**
     * Not an override of a FrameLayout method; it forwards to setMainImage(Bitmap), as
     * setImageDrawable forwards to setMainImage(Drawable).
     */
    public void setImageBitmap(Bitmap bitmap) {
        setMainImage(bitmap);
    }

    public void setImageDrawable(Drawable mainDrawable) {
        setMainImage(mainDrawable);
    }

    public void setMainImage(Bitmap bmp) {
        // Downscale bitmaps larger than 2000px on either side
        if (bmp != null && (bmp.getWidth() > 2000 || bmp.getHeight() > 2000)) {
            // Both sides shrink by one factor, keeping the aspect ratio: 4000x3000 gives max 4000
            // and factor 0.5, so 2000x1500; 1000x2500 gives factor 0.8, so 800x2000. Bitmaps
            // within 2000 on both sides are used as given.
            int max = Math.max(bmp.getWidth(), bmp.getHeight());
            float scaleFactor = 2000f/max;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleFactor, scaleFactor);
            // The last argument false turns off filtering during the scale.
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
        }
        mainImageView.setImageBitmap(bmp);
        // Notified only after the view already shows the new image.
        if (changeCallback != null) {
            changeCallback.onChanged();
        }
    }

    public void setMainImageAdjustViewBounds(boolean isAdjusted) {
        mainImageView.setAdjustViewBounds(isAdjusted);
    }

    public void setMainImageChangeCallback(ImageChangeCallback callback) {
        // The callback is not stored.
    }

    public void setMainImageScaleType(ImageView.ScaleType scaleType) {
        mainImageView.setScaleType(scaleType);
    }

    public void setOverlayColor(int color) {
        overlayView.setBackgroundColor(color);
    }

    public void setShowIcon(boolean show) {
        iconContainer.setVisibility((show) ? VISIBLE : GONE);
    }

    public void setShowOverlay(boolean show) {
        overlayView.setVisibility((show) ? VISIBLE : GONE);
    }

    public void setShowProgress(boolean show) {
        if(!disableProgress)
            progressContainer.setVisibility((show) ? VISIBLE : GONE);
    }

    /**
     * An inner, non-static class, so each instance must be created with an enclosing
     * ImageFrameLayout.
     */
    public abstract class ImageChangeCallback {
        public abstract void onChanged();
    }

    public void setIconImage(int resource) {
        iconView.setImageResource(resource);
    }

    /**
     * Resource images bypass the 2000-pixel downscale, which applies only to the Bitmap overload.
     */
    public void setMainImage(int resource) {
        mainImageView.setImageResource(resource);

        if (changeCallback != null) {
            changeCallback.onChanged();
        }
    }

    /**
     * Drawables are shown as given, also without downscaling.
     */
    public void setMainImage(Drawable drawable) {
        mainImageView.setImageDrawable(drawable);

        if (changeCallback != null) {
            changeCallback.onChanged();
        }
    }
}
