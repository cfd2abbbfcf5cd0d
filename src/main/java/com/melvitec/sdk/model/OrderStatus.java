package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import org.threeten.bp.Instant;

/**
 * One step in an order's history.
 */
public class OrderStatus implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("date")
    private Instant date;

    public String getStatus() {
        return status;
    }

    public Instant getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "OrderStatus {"
                + "status='" + status + "'"
                + ", date='" + date + "'"
                + "}";
    }
}
