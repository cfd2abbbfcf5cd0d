/*
 * PaymentList wraps a JSON object whose items key holds an array of Payment records, and it
 * exposes that list unchanged.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentList  implements Serializable {
    @SerializedName("items")
    private List<Payment> items;

    public List<Payment> getItems() {
        // This returns null when the items key is absent, not an empty list.
        return items;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentList {");

        sb.append("items='").append(getItems()).append("'");

        return sb.toString();
    }
}
