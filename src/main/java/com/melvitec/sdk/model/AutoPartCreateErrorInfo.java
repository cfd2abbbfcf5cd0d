/*
 * Error details for creating an auto-part request: the inherited message plus an
 * AutoPartCreateErrorCode parsed from the code key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class AutoPartCreateErrorInfo extends ErrorInfo {
    @SerializedName("code")
    private AutoPartCreateErrorCode code;

    public AutoPartCreateErrorCode getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return "AutoPartCreateErrorInfo {message='" + this.getMessage() + "', code='" + this.getCode() + "'}";
    }
}
