/*
 * Gson reads the feed type from the JSON strings "1", "2" and "3", and each constant also keeps
 * that number as an int.
 */
package com.ralvadex.dm.lib.feed.model;

import com.google.gson.annotations.SerializedName;

public enum FeedType {
    @SerializedName("1")
    NEWS(1),
    @SerializedName("2")
    DEALER_OFFER(2),
    @SerializedName("3")
    USER_OFFER(3);

    private int intValue;

    FeedType(int intValue) {
        this.intValue = intValue;
    }
}
