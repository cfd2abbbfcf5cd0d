/*
 * A list of employee search items together with a total count, read from JSON.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmployeeResponse implements Serializable {

    /**
     * getResult returns this list itself, not a copy, so changes made through it change this
     * object; it is null when the key is missing.
     */
    @SerializedName("result")
    private List<EmployeeSearchItem> result;

    @SerializedName("total")
    private Integer total;

    public List<EmployeeSearchItem> getResult() {
        return result;
    }

    public Integer getTotal() {
        return total;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EmployeeResponse {");
        builder.append("result='").append(getResult()).append("'");
        builder.append(", total='").append(getTotal()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
