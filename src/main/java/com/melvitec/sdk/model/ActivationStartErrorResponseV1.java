/*
 * V1 envelope for a failed activation start. It matches ActivationStartErrorResponse except that
 * its error is parsed as ActivationStartErrorInfoV1 with the V1 codes.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivationStartErrorResponseV1 implements Serializable {
    @SerializedName("error")
    private ActivationStartErrorInfoV1 error;

    public ActivationStartErrorInfoV1 getError() {
        return this.error;
    }

    @Override
    public String toString() {
        return "ActivationStartErrorResponseV1 {error='" + this.getError() + "'}";
    }
}
