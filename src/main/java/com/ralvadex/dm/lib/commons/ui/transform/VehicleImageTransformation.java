package com.ralvadex.dm.lib.commons.ui.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.squareup.picasso.Transformation;

/**
 * Centres the vehicle image on a transparent square, so the whole vehicle stays visible when the
 * result is later scaled to a square icon.
 */
public class VehicleImageTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.max(source.getWidth(), source.getHeight());
        if (source.getWidth() == size && source.getHeight() == size) {
            return source;
        }
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source,
                (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, null);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "vehicle-square";
    }
}
