/*
 * Holds the list of dealer ID strings that Gson reads from the "result" key of a response.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Ответ со списком идентификаторов дилеров
 */
public class DealerIdResponse implements Serializable {

    /**
     * Список ID найденных дилеров
     */
    @SerializedName("result")
    private List<String> result;

    @Override
    public String toString() {
        // Prints the list through List.toString, e.g. result='[a, b]', or result='null' when the
        // key was absent.
        return "DealerIdResponse {" +
                "result=\'" + getResult() + '\'' +
                '}';
    }

    public List<String> getResult() {
        return result;
    }

}
