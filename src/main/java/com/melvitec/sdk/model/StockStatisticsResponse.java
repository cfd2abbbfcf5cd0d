/*
 * Wraps the list of per-type stock statistics that Gson reads from the "result" key; if the key is
 * missing, the list stays null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StockStatisticsResponse implements Serializable {
    @SerializedName("result")
    private List<StockStatisticsResponseItem> result;

    public StockStatisticsResponse() {
    }

    public List<StockStatisticsResponseItem> getResult() {
        return this.result;
    }

    /**
     * Delegates to the list's toString, which prints each item through its own toString.
     */
    public String toString() {
        return "StockStatisticsResponse {" +
                "result='" + getResult() + '\'' +
                '}';
    }
}
