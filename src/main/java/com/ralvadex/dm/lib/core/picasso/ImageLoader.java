package com.ralvadex.dm.lib.core.picasso;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.commons.ui.transformations.MiddleTransformation;
import com.ralvadex.dm.lib.commons.ui.transformations.RoundedCornerPlaceholderTransformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.io.File;

/**
 * Image loader
 */

public class ImageLoader {

    /**
     * Min scale instead of dividing by zero
     */
    public static final Float minScale = 0.1f;

    /**
     * Returns null for a null URL; otherwise appends the size as query parameters, which assumes
     * the URL has no query yet.
     */
    public static String appendSize(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        return url + "?width=" + width + "&height=" + height;
    }

    /**
     * A null point leaves the URL unchanged.
     */
    public static String appendPointSize(String url, Point point) {
        if (point != null) {
            return appendSize(url, point.x, point.y);
        }
        return url;
    }

    public static void display(ImageView view, ImageInfo image) {
        displayWithOptions(view, image, null, false);
    }

    public static void displayWithPlaceholder(ImageView view, ImageInfo image,
                                              Drawable placeholder) {
        displayWithOptions(view, image, placeholder, false);
    }

    public static void displayWithOptions(ImageView view, ImageInfo image,
                                          Drawable placeholder, boolean fastResizing) {
        displayWithFlags(view, image, placeholder, fastResizing, false);
    }

    /**
     * With no image or an empty URL, only the placeholder is shown, if there is one, and nothing
     * loads.
     */
    public static void displayWithFlags(ImageView view, ImageInfo image,
                                        Drawable placeholder, boolean fastResizing,
                                        boolean disableCache) {
        if (image == null || TextUtils.isEmpty(image.getUrl())) {
            if (placeholder != null) {
                view.setImageDrawable(placeholder);
            }

            return;
        }

        Point point = null;
        // Ratios of minScale or less are skipped, which also keeps getPointForRatio from dividing
        // by zero or near zero.
        if (image.getAspectRatio() != null && image.getAspectRatio().doubleValue() > minScale) {
            point = PointCache.getPointForRatio(view.getContext(), image.getAspectRatio().doubleValue());
        }

        RequestCreator requestCreator = load(image.getUrl(), point);
        requestCreator.fit();
        requestCreator.centerCrop();
        if (placeholder != null) {
            requestCreator.placeholder(placeholder);
        }
        if (fastResizing) {
            requestCreator.transform(new RoundedCornerPlaceholderTransformation(
                    (int) view.getResources().getDimension(DimenIds.brdp_rounded_corner_fast_small),
                    0));
        }
        if (disableCache) {
            requestCreator.noFade();
        }

        requestCreator.into(view);
    }

    /**
     * Display a file using picasso .into() method.
     * @param view dest imageView
     * @param file image to display
     */
    public static void displayFile(ImageView view, File file, Callback callback) {
        Picasso.get()
                .load(file)
                .into(view, callback);
    }

    /**
     * Display an image using picasso to a imageview
     *
     * @param view the imageview
     * @param url resource url
     */
    public static void displayUrl(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.get()
                    .load(url)
                    .into(view);
        }
    }

    /**
     * Display an image using picasso to a imageview with target size point
     *
     * @param view the imageview
     * @param url resource url
     * @param point the size point
     */
    public static void displayResized(ImageView view, String url, Point point) {
        load(url, point)
                .into(view);
    }

    /**
     * Display an image using picasso to a imageview with target size point and a picasso callback
     *
     * @param view the imageview
     * @param url resource url
     * @param point the size point
     * @param callback picasso callback for onSuccess and onError
     */
    public static void displayResizedWithCallback(ImageView view, String url,
                                                  Point point, Callback callback) {
        load(url, point)
                .into(view, callback);
    }

    public static void displayWithListener(ImageView view, String url,
                                           Point point, Transformation callback) {
        RequestCreator requestCreator = load(url, point);
        requestCreator.transform(callback);
        requestCreator.into(view);
    }

    public static void displayWithListenerAndPlaceholder(ImageView view, String url,
                                                         Point point, Transformation callback,
                                                         Drawable placeholder) {

        RequestCreator requestCreator = load(url, point);
        requestCreator.placeholder(placeholder);
        requestCreator.transform(callback);
        requestCreator.into(view);
    }

    /**
     * Display an image using picasso using imageview size as target size
     *
     * @param view the imageview
     * @param url resource url
     */
    public static void displayFitted(ImageView view, String url, Drawable placeholder) {

        // The view's current size is used as is; before layout it is 0x0 and "?width=0&height=0"
        // gets appended.
        RequestCreator requestCreator = load(url, new Point(view.getWidth(), view.getHeight()));
        requestCreator.placeholder(placeholder);
        requestCreator
                .fit()
                .into(view);
    }

    /**
     * Display an image using picasso using imageview size as target size and apply a transformation.
     *
     * @param view the imageview
     * @param url resource url
     */
    public static void displayTransformed(ImageView view,
                                          String url, Drawable placeholder) {
        RequestCreator requestCreator = load(url, new Point(view.getWidth(), view.getHeight()));
        if (placeholder != null) {
            requestCreator.placeholder(placeholder);
        }
        requestCreator
                .transform(new MiddleTransformation())
                .into(view);
    }

    /**
     * Display an image using picasso using imageview size as target size and do not cache
     *
     * @param view the imageview
     * @param url resource url
     */
    public static void displayUncached(ImageView view, String url, Drawable placeholder) {
        if (!TextUtils.isEmpty(url)) {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            Point point = null;
            // The size is used only once the view has been laid out; otherwise the URL stays
            // unsized and the fallback call is made instead.
            if (viewWidth > 0 && viewHeight > 0) {
                point = new Point(viewWidth, viewHeight);
            }
            RequestCreator requestCreator = load(url, point);
            requestCreator.placeholder(placeholder);
            // Both memory and network caches are bypassed, so every call refetches.
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);

            // Use the view's size when it is known.
            if (point != null) {
                requestCreator.resize(point.x, point.y);
            } else {
                requestCreator.fit();
            }
            requestCreator.centerCrop();

            requestCreator
                    .transform(new MiddleTransformation())
                    .into(view);
        } else {
            if (placeholder != null) {
                view.setImageDrawable(placeholder);
            }
        }
    }

    /**
     * Display an image using picasso with the exact size of the given point.
     *
     * @param view the imageview
     * @param url resource url
     */
    public static void displayExact(ImageView view,
                                    String url, Point point) {
        // The URL gets no size parameters here; point must be non-null.
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.centerCrop();
        requestCreator.resize(point.x, point.y);
        requestCreator
                .into(view);
    }

    /**
     * Shared entry point; adds size query parameters to the URL whenever point is non-null.
     */
    public static RequestCreator load(String url, Point point) {
        return Picasso.get()
                .load(appendPointSize(url, point));
    }

    /**
     * Async load a bitmap image
     *
     * @param imageUrl the image url
     * @return bitmap from url
     */
    public static Single<? extends Bitmap> loadBitmapAsync(final String imageUrl) {
        // Picasso's get() blocks, so this must be subscribed off the main thread; failures are
        // sent to the subscriber.
        return new Single<Bitmap>() {
            @Override
            protected void subscribeActual(SingleObserver<? super Bitmap> s) {
                try {
                    Bitmap bitmap = Picasso.get()
                            .load(imageUrl)
                            .get();
                    s.onSuccess(bitmap);
                } catch (Exception e) {
                    s.onError(e);
                }
            }
        };
    }
}
