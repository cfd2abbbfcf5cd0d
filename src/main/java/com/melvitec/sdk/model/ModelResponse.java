/*
 * Gson target whose result JSON array becomes a list of Model objects; getResult returns that
 * stored list, which is null if the property was absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelResponse implements Serializable {


    @SerializedName("result")
    private List<Model> result;

    public List<Model> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ModelResponse {" + "result='" + getResult() + '\'' + "}";
    }
}
