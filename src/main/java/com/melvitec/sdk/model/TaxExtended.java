/*
 * Adds an inn number to the tax record while keeping identity on the inherited id. toString prints
 * every inherited field plus inn.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Full information about the tax.
 */
public class TaxExtended extends Tax {

    /**
     * Held as a Long, so the JSON value must fit in 64 bits; null when absent.
     */
    @SerializedName("inn")
    private Long inn;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact-class test means only another TaxExtended with an equal id compares equal; inn
        // is ignored.
        if (obj == null || getClass() != obj.getClass()) return false;

        Tax tax = (TaxExtended) obj;
        return Objects.equals(getId(), tax.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public Long getInn() {
        return inn;
    }

    @Override
    public String toString() {
        return "TaxExtended {" +
                "id='" + getId() + '\'' +
                ", name='" + getName() + '\'' +
                ", amount='" + getAmount() + '\'' +
                ", amountWithFee='" + getAmountWithFee() + '\'' +
                ", dateBill='" + getDateBill() + '\'' +
                ", validUntil='" + getValidUntil() + '\'' +
                ", authority='" + getAuthority() + '\'' +
                ", status='" + getStatus() + '\'' +
                ", inn='" + getInn() + '\'' +
                '}';
    }
}
