/*
 * Wraps the results of a general search as a list of CommonSearchItem under the result key. Gson
 * fills the list on reading, and getResult returns it as stored, or null when absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Данные поиска
 */

public class CommonSearchItemResponse implements Serializable {

    @SerializedName("result")
    private List<CommonSearchItem> result;

    /**
     * Результат
     */

    public List<CommonSearchItem> getResult() {
        return result;
    }



    @Override
    public String toString() {
        return "CommonSearchItemResponse {" +
                "result='" + getResult() + '\'' +
                '}';
    }
}
