/*
 * Turns a history item's duration in seconds into a Duration, narrowing the value to int with
 * intValue first.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.HistoryItem;

import org.threeten.bp.Duration;

public class HistoryItemDates {
    public static Duration getItemDate(HistoryItem item) {
        return Duration.ofSeconds(item.getDurationSeconds().intValue());
    }
}
