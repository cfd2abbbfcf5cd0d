package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Коллекция краткой информации о дилерах (результат поиска)
 */
public class DealerShortResponse implements Serializable {

    /**
     * Общее число найденных дилеров
     */
    @SerializedName("total")
    private Integer total;

    /**
     * Список краткой информации о найденных дилерах
     */
    @SerializedName("result")
    private List<DealerShort> result;

    /**
     * Null when the response had no result key.
     */
    public List<DealerShort> getResult() {
        return result;
    }

    /**
     * The count of all matches, which can be larger than the result list when paged.
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * Null values print as 'null'.
     */
    @Override
    public String toString() {
        return "DealerShortResponse {" +
                "total=\'" + getTotal() + '\'' +
                ", result=\'" + getResult() + '\'' +
                '}';
    }

}
