/*
 * Immutable pair of string resource ids, later resolved into one event parameter's key and value.
 */
package com.ralvadex.dm.lib.analytics;

public class AnalyticsEvent {

    public final int keyResId;
    public final int valueResId;

    public AnalyticsEvent(int keyResId, int valueResId) {
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

}
