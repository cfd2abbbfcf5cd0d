package com.ralvadex.dm.lib.features.news.ui.listener;

import com.ralvadex.dm.lib.features.news.ui.NewsFilterState;
import com.sprylab.android.widget.TextureVideoView;

/**
 * User action callbacks.
 */
public interface VideoListener {

    /**
     * Video playback has changed.
     *
     * @param filterState current playback state.
     */
    void onPlaybackChanged(NewsFilterState filterState);

    /**
     * Called when video view is ready for displaying.
     *
     * @param view video view.
     */
    void onVideoReady(TextureVideoView view);

    /**
     * Called when video view is closed.
     */
    void onVideoClosed();
}
