/*
 * Wraps the JSON "result" array as a list of EngineType, read-only after parsing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EngineTypeResponse implements Serializable {

    @SerializedName("result")
    private List<EngineType> result;

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this response;
     * it is null when the key is missing.
     */
    public List<EngineType> getResult() {
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EngineTypeResponse {");
        builder.append("result='").append(getResult()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
