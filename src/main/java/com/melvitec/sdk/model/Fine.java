/*
 * A fine that adds a discount, a place and a violation type to the fields it inherits from Tax.
 * The id, name, amounts, dates, authority and status that it prints all come from Tax getters.
 * Equality rests only on getId, so two fines with the same id are equal whatever their amounts or
 * status.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Fine extends Tax {
    @SerializedName("discount")
    private Discount discount;
    @SerializedName("place")
    private String place;
    @SerializedName("violationType")
    private String violationType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass test, a FineExtended and a Fine with equal ids are not equal,
        // and a Fine never equals a plain Tax.
        if (o == null || getClass() != o.getClass()) return false;
        Fine tax = (Fine) o;
        return Objects.equals(getId(), tax.getId());
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals.
        return Objects.hash(getId());
    }

    /**
     * Gets discount
     * @return discount
     */
    public Discount getDiscount() {
        return discount;
    }

    /**
     * Gets place
     * @return place
     */
    public String getPlace() {
        return place;
    }

    /**
     * Gets violationType
     * @return violationType
     */
    public String getViolationType() {
        return violationType;
    }

    @Override
    public String toString() {
        return "Fine {" +
               "id='" + getId() + "'" +
               ", name='" + getName() + "'" +
               ", amount='" + getAmount() + "'" +
               ", amountWithFee='" + getAmountWithFee() + "'" +
               ", dateBill='" + getDateBill() + "'" +
               ", validUntil='" + getValidUntil() + "'" +
               ", authority='" + getAuthority() + "'" +
               ", status='" + getStatus() + "'" +
               ", place='" + getPlace() + "'" +
               ", violationType='" + getViolationType() + "'" +
               ", discount='" + getDiscount() + "'" +
               '}';
    }
}
