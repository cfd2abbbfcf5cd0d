/*
 * Callbacks a history list raises on click, selection, update or removal of one history item.
 */
package com.ralvadex.dm.lib.features.telematics.ui;

import com.melvitec.sdk.model.HistoryItem;

public interface HistoryItemListener {

    void onItemClick(HistoryItem item);

    void onItemSelect(HistoryItem item);

    void onItemUpdate(HistoryItem item);

    void onItemRemove(HistoryItem item);
}
