/*
 * Returns cities in result together with a total count. The two come from separate keys, so total
 * need not equal result.size(), and either is null when its key is missing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Ответ с городами
 */
public class CityResponse implements Serializable {

    @SerializedName("total")
    private Integer total;

    @SerializedName("result")
    private List<City> result;

    /**
     * Города
     */

    public List<City> getResult() {
        return result;
    }

    /**
     * Общее количество
     */

    public Integer getTotal() {
        return total;
    }



    @Override
    public String toString() {
        return "CityResponse {" +
                "result='" + getResult() + '\'' +
                ", total='" + getTotal() + '\'' +
                '}';
    }
}
