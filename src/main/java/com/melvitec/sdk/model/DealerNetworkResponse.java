/*
 * Wraps the list of dealer networks that Gson reads from the "result" key; toString prints that
 * list in single quotes.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Ответ со списком дилерских сетей
 */
public class DealerNetworkResponse implements Serializable {

    /**
     * Список найденных сетей дилеров
     */
    @SerializedName("result")
    private List<DealerNetwork> result;

    public List<DealerNetwork> getResult() {
        return result;
    }

    @Override
    public String toString() {
        // A missing key gives result='null' here rather than an empty list.
        return "DealerNetworkResponse {" +
                "result=\'" + getResult() + '\'' +
                '}';
    }
}
