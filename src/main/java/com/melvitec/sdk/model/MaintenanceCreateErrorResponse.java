/*
 * Gson-mapped wrapper for an error reply to a maintenance create call: the single "error" JSON
 * property is read into a MaintenanceCreateErrorInfo that getError returns.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaintenanceCreateErrorResponse implements Serializable {


    @SerializedName("error")
    private MaintenanceCreateErrorInfo error;

    public MaintenanceCreateErrorInfo getError() {
        return error;
    }

    @Override
    public String toString() {
        // The error is joined as text, so a reply without an error property prints as null inside
        // the quotes.
        return "MaintenanceCreateErrorResponse {" + "error='" + getError() + '\'' + "}";
    }
}
