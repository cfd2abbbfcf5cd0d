/*
 * An amount paired with a currency string, set only through the two-argument constructor or by
 * Gson.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Money implements Serializable {


    @SerializedName("currency")
    private String currency;
    /**
     * Boxed Double, so a missing amount stays null; no currency-specific rounding is applied here.
     */
    @SerializedName("amount")
    private Double amount;

    public Double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "Money {" + "currency='" + getCurrency() + '\'' + ", amount='" + getAmount() + '\'' + "";
    }

    public Money() {
    }

    public Money(String currency, Double amount) {
        this.currency = currency;
        this.amount = amount;
    }
}
