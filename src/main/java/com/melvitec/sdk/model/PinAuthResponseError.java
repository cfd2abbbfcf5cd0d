/*
 * PinAuthResponseError describes why a PIN sign-in failed: an error code, a lock type and a lock
 * time, read from JSON. It extends RemotoApiException. PinAuthResponseErrorWrapper nests one of
 * these under its error key.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

public class PinAuthResponseError extends RemotoApiException {
    /**
     * When the JSON holds a code that matches no SerializedName value in PinAuthErrorCode, Gson's
     * enum handling leaves this field null.
     */
    @SerializedName("code")
    private PinAuthErrorCode code;
    @SerializedName("lockType")
    private LockType lockType;
    /**
     * This is a boxed Integer, so it stays null when the key is absent.
     */
    @SerializedName("lockTime")
    private Integer lockTime;

    public PinAuthErrorCode getCode() {
        return code;
    }

    /** Lock time **/
    public Integer getLockTime() {
        return lockTime;
    }

    /**
     * Lock type
     * @see LockType 
     **/
    public LockType getLockType() {
        return lockType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PinAuthResponseError {");

        sb.append("code='").append(getCode()).append("', ");
        sb.append("lockType='").append(getLockType()).append("', ");
        sb.append("lockTime='").append(getLockTime()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
