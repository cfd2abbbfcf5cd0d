/*
 * Gson target mapping the result JSON array to a list of ModelStatistics entries; getResult
 * returns the stored list, which is null if the property is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelStatisticsResponse implements Serializable {


    @SerializedName("result")
    private List<ModelStatistics> result;

    public List<ModelStatistics> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ModelStatisticsResponse {" + "result='" + getResult() + '\'' + "}";
    }
}
