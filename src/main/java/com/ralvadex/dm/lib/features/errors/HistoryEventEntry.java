package com.ralvadex.dm.lib.features.errors;

import com.melvitec.sdk.model.HistoryItemCategory;

/**
 * A history item whose category the user changed: the item's refId and its new category, sent to
 * the history list so it can update the row in place.
 */
public class HistoryEventEntry {

    private final String refId;
    private final HistoryItemCategory category;

    public HistoryEventEntry(String refId, HistoryItemCategory category) {
        this.refId = refId;
        this.category = category;
    }

    public String getRefId() {
        return refId;
    }

    public HistoryItemCategory getCategory() {
        return category;
    }
}
