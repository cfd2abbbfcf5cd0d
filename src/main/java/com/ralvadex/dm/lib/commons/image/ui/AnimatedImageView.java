/*
 * Image view that loops any Animatable2Compat drawable it shows. Every setter first stops the
 * current drawable's animation and clears its callbacks; the drawable, resource and URI setters
 * then start the new drawable with a callback that restarts it whenever it ends.
 */
package com.ralvadex.dm.lib.commons.image.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class AnimatedImageView extends AppCompatImageView {

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing for drawables that are not Animatable2Compat. Because stopAnimation clears
     * callbacks first, setting the same drawable again leaves one restart callback, not two.
     */
    private void startAnimation() {
        Drawable drawable = getDrawable();

        if (drawable instanceof Animatable2Compat) {
            Animatable2Compat animatable = (Animatable2Compat) drawable;

            // Restart the animation each time it ends
            animatable.registerAnimationCallback(new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    // The restart is posted to the view's queue instead of being run inside the
                    // end callback.
                    post(animatable::start);
                }
            });

            animatable.start();
        }
    }

    private void stopAnimation() {
        Drawable drawable = getDrawable();

        if (drawable instanceof Animatable2Compat) {
            Animatable2Compat animatable = (Animatable2Compat) drawable;

            // Callbacks are cleared before stop so the restart loop cannot start it again.
            animatable.clearAnimationCallbacks();
            animatable.stop();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A bitmap drawable is not Animatable2Compat, so no animation is started here.
        stopAnimation();
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        stopAnimation();
        super.setImageDrawable(drawable);
        startAnimation();
    }

    @Override
    public void setImageResource(int resId) {
        stopAnimation();
        super.setImageResource(resId);
        startAnimation();
    }

    @Override
    public void setImageURI(Uri uri) {
        // Animation starts on the drawable loaded from the URI, after the old one is stopped.
        stopAnimation();
        super.setImageURI(uri);
        startAnimation();
    }
}
