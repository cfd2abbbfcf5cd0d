package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.HistoryItem;

import org.threeten.bp.c_2;

/**
 * Converts the item's duration in seconds via intValue.
 */
public class HistoryItemDates {
    public static c_2 getItemDate(HistoryItem item) {
        return c_2.k(item.getDurationSeconds().intValue());
    }
}
