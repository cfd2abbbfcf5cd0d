/*
 * Static helpers that work out target image sizes from aspect ratios and memoize them in two
 * process-wide maps, one keyed by ratio and one by ratio plus pixel width. Entries are never
 * removed, so the first value computed for a key is returned on all later calls.
 */
package com.ralvadex.dm.lib.core.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;

import java.util.HashMap;

/**
 * A class that caches points to target sizes based on aspect ratios. Used by ImageLoader.
 */

public class PointCache {
    private static HashMap<Double, Point> pointsByRatio = new HashMap<>();
    private static HashMap<Pair<Double, Integer>, Point> pointsBySizeAndRatio = new HashMap<>();

    /**
     * A simple function to create a bitmap from a drawable resource
     */
    public static Bitmap drawableToBitmap(Context context, int drawableResId) {
        Drawable drawable = context.getDrawable(drawableResId);
        Bitmap bitmap =
                Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a target size for a given width:height ratio
     */
    public static Point getPointForRatio(Context context, double aspectRatio) {
        Point point = pointsByRatio.get(aspectRatio);
        if (point == null) {
            // Width comes from the screen at first use: a ratio of 1.5 on a 1080-pixel-wide screen
            // gives 1080 by 720, kept even if the screen width later changes.
            Point size = DisplayUtils2.getScreenSize(context);
            int width = size.x;
            int height = (int) (width / aspectRatio);
            point = new Point(width, height);
            pointsByRatio.put(aspectRatio, point);
        }

        return point;
    }

    public static Point getPointForSize(double aspectRatio, int widthPixels) {
        Pair<Double, Integer> key = new Pair(aspectRatio, widthPixels);
        Point point = pointsBySizeAndRatio.get(key);
        if (point == null) {
            // Here height is width times ratio: 400 pixels at ratio 0.5 gives 200, and the Point
            // holds the height as x and the width as y.
            int heightPixels = (int) (widthPixels * aspectRatio);

            point = new Point(heightPixels, widthPixels);
            pointsBySizeAndRatio.put(key, point);
        }

        return point;
    }

    public static Point getPointForDpSize(Context context, double aspectRatio, int widthDp) {
        // The cache key is the converted pixel width, so dp sizes that round to the same pixels
        // share an entry.
        int widthPixels = DisplayUtils2.dpToPx(context, widthDp);
        return PointCache.getPointForSize(aspectRatio, widthPixels);
    }
}
