/*
 * Carries a ServiceHistoryForbiddenErrorInfo under the JSON key "error" while extending
 * RemotoApiException, so one object can be parsed from a response body and handled wherever a
 * RemotoApiException is expected.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Service history forbidden response
 */

public class ServiceHistoryForbiddenErrorResponse extends RemotoApiException implements Serializable {
    @SerializedName("error")
    private ServiceHistoryForbiddenErrorInfo error;

    public ServiceHistoryForbiddenErrorInfo getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ServiceHistoryForbiddenResponse {" +
                "error='" + getError() + '\'' +
                '}';
    }
}
