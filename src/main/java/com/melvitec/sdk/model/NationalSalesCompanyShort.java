/*
 * Gson model of a national sales company, read and written through its @SerializedName keys, with
 * Lombok getters and setters. Two instances are equal when their ids match, whatever their other
 * fields hold.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@SuppressWarnings("unused")
@Getter @Setter
public class NationalSalesCompanyShort implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("locale")
    private String locale;

    @SerializedName("name")
    private String name;

    @SerializedName("isDeleted")
    private Boolean isDeleted;

    @SerializedName("currency")
    private CurrencyInfo currency;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NationalSalesCompanyShort that = (NationalSalesCompanyShort) o;
        // Only the id decides equality, and the getClass() check above keeps a subclass instance
        // from matching this class even when the ids match; two objects with null ids are equal.
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        return "NationalSalesCompanyShort {id='" + getId() + "', locale='" + getLocale() + "', name='" + getName()
                + "', isDeleted='" + getIsDeleted() + "', currency='" + getCurrency() + "'}";
    }

}
