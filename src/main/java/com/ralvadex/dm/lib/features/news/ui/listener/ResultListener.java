package com.ralvadex.dm.lib.features.news.ui.listener;

import com.melvitec.sdk.model.CommonSearchItem;

/**
 * Listener for search results.
 */
public interface ResultListener <T extends CommonSearchItem> {

    /**
     * Search result has returned.
     *
     * @param result search result.
     */
    void onResult(T result);
}
