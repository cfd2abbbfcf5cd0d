/*
 * Carries an activation error whose error key Gson maps onto ConfigurationErrorInfoV2. Because the
 * class extends RemotoApiException, the parsed response is itself of the API exception type, and
 * getError exposes the details.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Ошибка при активации
 */
public class ConfigurationErrorResponseV2 extends RemotoApiException implements Serializable {

    @SerializedName("error")
    private ConfigurationErrorInfoV2 error;

    /**
     * Описание ошибки
     */

    public ConfigurationErrorInfoV2 getError() {
        return error;
    }


    @Override
    public String toString() {
        return "ConfigurationErrorResponse {" +
                "error='" + getError() + '\'' +
                '}';
    }
}
