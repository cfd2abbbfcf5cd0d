/*
 * PaymentProfileResponse wraps the result array of PaymentProfile records from a response body,
 * and exposes it through one getter.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentProfileResponse  implements Serializable {
    @SerializedName("result")
    private List<PaymentProfile> result;

    public List<PaymentProfile> getResult() {
        // When the result key is missing, this is null and not an empty list.
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentProfileResponse {");

        sb.append("result='").append(getResult()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
