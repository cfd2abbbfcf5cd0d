package com.ralvadex.dm.lib.commons.ui.transformations;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Keeps the middle of the loaded image: the largest centred square.
 */
public class MiddleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "middle";
    }
}
