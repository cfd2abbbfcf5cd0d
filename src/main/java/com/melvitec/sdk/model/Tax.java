/*
 * Describes one tax charge read from JSON: a base amount and an amount with fee, billing and
 * expiry instants, the issuing authority and a payment status. Fields are only read, through
 * getters, after Gson fills them. Two Tax objects are equal exactly when their classes match and
 * their ids are equal, so amounts and dates play no part in set or map lookups.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Short information about the tax.
 */
public class Tax implements Serializable {

    /**
     * Both amounts are whole numbers kept as received; the class does no arithmetic between them.
     */
    @SerializedName("amount")
    private Integer amount;

    @SerializedName("amountWithFee")
    private Integer amountWithFee;

    @SerializedName("authority")
    private String authority;

    @SerializedName("dateBill")
    private Instant dateBill;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private PaymentType status;

    @SerializedName("validUntil")
    private Instant validUntil;

    public Integer getAmount() {
        return amount;
    }

    public Integer getAmountWithFee() {
        return amountWithFee;
    }

    public String getAuthority() {
        return authority;
    }

    public Instant getDateBill() {
        return dateBill;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // A TaxExtended with the same id is not equal to a plain Tax, because the classes differ.
        if (obj == null || getClass() != obj.getClass()) return false;

        Tax tax = (Tax) obj;
        return Objects.equals(getId(), tax.getId());
    }

    public PaymentType getStatus() {
        return status;
    }

    public Instant getValidUntil() {
        return validUntil;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to stay consistent with equals.
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        return "Tax {" +
                "id='" + getId() + '\'' +
                ", name='" + getName() + '\'' +
                ", amount='" + getAmount() + '\'' +
                ", amountWithFee='" + getAmountWithFee() + '\'' +
                ", dateBill='" + getDateBill() + '\'' +
                ", validUntil='" + getValidUntil() + '\'' +
                ", authority='" + getAuthority() + '\'' +
                ", status='" + getStatus() + '\'' +
                '}';
    }
}
