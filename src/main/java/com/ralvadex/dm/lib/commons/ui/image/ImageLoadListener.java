package com.ralvadex.dm.lib.commons.ui.image;

import com.squareup.picasso.Callback;

/**
 * Load callback for list images: a loaded image needs nothing more, a failed one is logged and the
 * view keeps what it showed.
 */
public class ImageLoadListener implements Callback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        timber.log.Timber.e(e);
    }
}
