package com.ralvadex.dm.lib.features.news.ui.listener;

/**
 * Action listener.
 */
public interface ItemActionListener {

    /**
     * User click.
     *
     * @param position item position.
     */
    void onItemClick(int position);

    /**
     * "Like" click.
     *
     * @param position item position.
     */
    void onLikeClick(int position);
}
