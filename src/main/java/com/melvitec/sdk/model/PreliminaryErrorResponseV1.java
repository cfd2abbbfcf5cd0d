/*
 * Wraps a PreliminaryErrorInfoV1 under the JSON key "error" in a RemotoApiException subtype, so a
 * parsed error body can be passed wherever that type is expected.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreliminaryErrorResponseV1 extends RemotoApiException implements Serializable {

    @SerializedName("error")
    private PreliminaryErrorInfoV1 error;


    public PreliminaryErrorInfoV1 getError() {
        return error;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PreliminaryErrorResponseV1 {");
        // Nests the info's own toString, giving PreliminaryErrorResponseV1
        // {error='PreliminaryErrorInfoV1 {...}'}.
        sb.append("error='").append(getError()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
