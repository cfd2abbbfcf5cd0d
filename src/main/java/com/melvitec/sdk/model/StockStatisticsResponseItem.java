/*
 * One statistics entry for a stock type: the count, which source serves it, the stock type and a
 * url, all read-only after Gson fills them.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockStatisticsResponseItem implements Serializable {
    @SerializedName("count")
    private Integer count;
    /**
     * Parsed from the StockSource strings; a string Gson cannot match to a constant leaves this
     * null, the same as a missing key.
     */
    @SerializedName("source")
    private StockSource source;
    @SerializedName("type")
    private StockType type;
    @SerializedName("url")
    private String url;

    public StockStatisticsResponseItem() {
    }

    public Integer getCount() {
        return this.count;
    }

    public StockSource getSource() {
        return this.source;
    }

    public StockType getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public String toString() {
        return "StockStatisticsResponseItem {" +
                "count='" + getCount() + '\'' +
                ", type='" + getType() + '\'' +
                ", source='" + getSource() + '\'' +
                ", url='" + getUrl() + '\'' +
                '}';
    }
}
