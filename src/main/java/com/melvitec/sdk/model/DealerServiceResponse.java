/*
 * Wraps the list of dealer services read from the "result" key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Коллекция услуг дилера
 */
public class DealerServiceResponse implements Serializable {

    @SerializedName("result")
    private List<DealerService> result;

    @Override
    public String toString() {
        // Prints result='null' when the key was absent, otherwise the list's own toString inside
        // quotes.
        return "DealerServiceResponse {" +
                "result=\'" + getResult() + '\'' +
                '}';
    }

    public List<DealerService> getResult() {
        return result;
    }

}
