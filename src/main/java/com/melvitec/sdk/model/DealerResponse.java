/*
 * Holds a total count and a list of dealers read from the keys "total" and "dealers", unlike
 * DealerSearchResponse, whose list sits under "result".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Коллекция дилеров
 */
public class DealerResponse implements Serializable {

    /**
     * Общее число найденных дилеров
     */
    @SerializedName("total")
    private Integer total;

    /**
     * Список дилеров
     */
    @SerializedName("dealers")
    private List<Dealer> dealers;

    public List<Dealer> getDealers() {
        return dealers;
    }

    @Override
    public String toString() {
        return "DealerResponse {" +
                "total=\'" + getTotal() + '\'' +
                ", dealers=\'" + getDealers() + '\'' +
                '}';
    }

    /**
     * Null when the key is absent; unboxing it then throws NullPointerException.
     */
    public Integer getTotal() {
        return total;
    }

}
