/*
 * Wraps the list of transmission types that Gson fills from the JSON "result" key; with no setter
 * or constructor, the list stays null unless deserialization fills it.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TransmissionTypeResponse implements Serializable {
    @SerializedName("result")
    private List<TransmissionType> result;

    public List<TransmissionType> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "TransmissionTypeResponse {" +
                "result='" + getResult() +
                "'}";
    }
}
