/*
 * Maps the JSON strings "0" and "1" to the two employee kinds.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum EmployeeType {

    @SerializedName("0")
    SALESMAN, @SerializedName("1")
    SERVICEMAN
}
