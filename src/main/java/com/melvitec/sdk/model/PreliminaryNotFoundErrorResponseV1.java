/*
 * Carries a PreliminaryNotFoundErrorInfoV1 under "error" inside a RemotoApiException subtype, so a
 * not-found body can be handled wherever that exception type is.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreliminaryNotFoundErrorResponseV1 extends RemotoApiException implements Serializable {

    @SerializedName("error")
    private PreliminaryNotFoundErrorInfoV1 error;

    public PreliminaryNotFoundErrorInfoV1 getError() {
        return error;
    }

   @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PreliminaryNotFoundErrorResponseV1 {");
        // A missing "error" key prints as error='null'.
        sb.append("error='").append(getError()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
