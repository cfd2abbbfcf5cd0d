/*
 * PaymentRequest pairs a payment id with a payment profile id. Its values are filled by Gson, as
 * the class has no setters and no constructor that takes them.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentRequest  implements Serializable {
    @SerializedName("paymentId")
    private String paymentId;
    @SerializedName("paymentProfileId")
    private String paymentProfileId;

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentProfileId() {
        return paymentProfileId;
    }

    /**
     * Both ids are printed quoted, and a missing id shows as 'null'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentRequest {");

        sb.append("paymentId='").append(getPaymentId()).append("', ");
        sb.append("paymentProfileId='").append(getPaymentProfileId()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
