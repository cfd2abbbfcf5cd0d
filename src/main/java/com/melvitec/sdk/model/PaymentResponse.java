/*
 * PaymentResponse carries one url value, read from the url key of a JSON body.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentResponse implements Serializable {
    @SerializedName("url")
    private String url;

    /**
     * This is null when the key is absent. The value is returned as received.
     */
    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentResponse {");

        sb.append("url='").append(getUrl()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
