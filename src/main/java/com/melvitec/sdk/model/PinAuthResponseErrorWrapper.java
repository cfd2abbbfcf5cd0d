/*
 * PinAuthResponseErrorWrapper reads the outer error object of a failed PIN response. It holds the
 * nested PinAuthResponseError and, like that class, extends RemotoApiException.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinAuthResponseErrorWrapper extends RemotoApiException implements Serializable {
    @SerializedName("error")
    private PinAuthResponseError error;

    public PinAuthResponseError getError() {
        return error;
    }

    /**
     * The nested error prints through its own toString.
     */
    @Override
    public String toString() {
        return "PinAuthResponseErrorResponse{" +
                "error=" + error + "}";
    }
}
