/*
 * Holds the "result" array of a contact-employee reply as Gson reads it, and renders that list for
 * logs.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Contact employee response info
 */
public class ContactEmployeeResponse implements Serializable {
    /**
     * Stays null when the reply has no "result" key; getResult then returns null and toString
     * prints result='null'.
     */
    @SerializedName("result")
    private List<ContactEmployeeInfo> result;

    /**
     * A list of employees.
     * @return List<ContactEmployeeInfo>
     */
    public List<ContactEmployeeInfo> getResult() {
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContactEmployeeResponse {");
        sb.append("result='").append(getResult()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
