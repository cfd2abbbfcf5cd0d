package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A dealer that has a stock car or accessory, with its price there.
 */
public class DealerStockAccessoryInfo implements Serializable {

    @SerializedName("dealer")
    private DealerShort dealer;

    @SerializedName("price")
    private Double price;

    @SerializedName("quantity")
    private Integer quantity;

    /**
     * The id of the dealer that holds the vehicle, or null when the entry names no dealer.
     */
    public String getId() {
        return dealer != null ? dealer.getId() : null;
    }

    public DealerShort getDealer() {
        return dealer;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    @Override
    public String toString() {
        return "DealerStockAccessoryInfo {"
                + "dealer='" + dealer + "'"
                + ", price='" + price + "'"
                + ", quantity='" + quantity + "'"
                + "}";
    }
}
