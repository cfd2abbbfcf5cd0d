/*
 * Wraps a response whose result key holds a list of catalog vehicles. Gson fills the list, and
 * getResult returns it as stored, or null when the key is missing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 *  Ответ с объектом авто
 */

public class CatalogVehicleResponse implements Serializable {

    @SerializedName("result")
    private List<CatalogVehicle> result;

    /**
     * Результат
     */

    public List<CatalogVehicle> getResult() {
        return result;
    }



    @Override
    public String toString() {
        return "CatalogVehicleResponse {" +
                "result='" + getResult() + '\'' +
                '}';
    }
}
