/*
 * Gson wrapper for a list of offices under "result" and their count under "total"; either is null
 * when its key is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class OfficeResponse implements Serializable {

    @SerializedName("result")
    private List<Office> result;

    @SerializedName("total")
    private Integer total;

    @Override
    public String toString() {
        return "OfficeResponse {result='" + getResult() + "', total='" + getTotal() + "'}";
    }

}
