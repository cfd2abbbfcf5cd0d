/*
 * Holds a total count and a list of dealers read from "total" and "result"; it can also be built
 * directly with both values.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Коллекция дилеров (результат поиска)
 */
public class DealerSearchResponse implements Serializable {

    /**
     * Общее число найденных дилеров
     */
    @SerializedName("total")
    private Integer total;

    /**
     * Список найденных дилеров
     */
    @SerializedName("result")
    private List<Dealer> result;

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through
     * getResult.
     */
    public DealerSearchResponse(Integer total, List<Dealer> result) {
        this.total = total;
        this.result = result;
    }

    /**
     * Leaves both fields null; Gson uses this constructor and then fills in whichever keys are
     * present.
     */
    public DealerSearchResponse() {
    }

    public List<Dealer> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "DealerSearchResponse {" +
                "total=\'" + getTotal() + '\'' +
                ", result=\'" + getResult() + '\'' +
                '}';
    }

    public Integer getTotal() {
        return total;
    }

}
