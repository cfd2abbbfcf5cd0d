/*
 * Summary of one service history entry, with number, date, dealer, total and currency, read from
 * JSON and exposed only through getters; ServiceHistoryItemV1 extends it with the full breakdown.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Service history item data
 */
public class ServiceHistoryItemBaseV1 implements Serializable {
    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("date")
    private Instant date;

    @SerializedName("dealer")
    private DealerShort dealer;

    @SerializedName("id")
    private String id;

    @SerializedName("number")
    private String number;

    @SerializedName("totalSum")
    private Double totalSum;

    public ServiceHistoryItemBaseV1() {
    }

    public Instant getDate() {
        return date;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public DealerShort getDealer() {
        return dealer;
    }

    public String getNumber() {
        return number;
    }

    public Double getTotalSum() {
        return totalSum;
    }

    /**
     * Identity rests on id alone: two items with id "a1" are equal whatever their totals, two
     * items with null ids are also equal, and the getClass test keeps a ServiceHistoryItemV1 from
     * ever equalling a base item with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceHistoryItemBaseV1 that = (ServiceHistoryItemBaseV1) o;
        return Objects.equals(getId(), that.getId());
    }

    public String getId() {
        return id;
    }

    /**
     * Hashes only id, which matches equals, so a HashSet keeps one item per id.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        return "ServiceHistoryItemShort {" +
                "id='" + getId() + '\'' +
                ",number='" + getNumber() + '\'' +
                ",date='" + getDate() + '\'' +
                ",totalSum='" + getTotalSum() + '\'' +
                ",currencyCode='" + getCurrencyCode() + '\'' +
                ", dealer='" + getDealer() + '\'' +
                '}';
    }
}
