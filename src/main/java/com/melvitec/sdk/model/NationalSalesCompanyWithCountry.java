/*
 * Extends the short sales-company model with a country read from the "country" key, and inherits
 * the id, locale, name, isDeleted and currency fields. Equality and hashing still use only the id,
 * so the two stay consistent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@SuppressWarnings("unused")
@Getter @Setter
public class NationalSalesCompanyWithCountry extends NationalSalesCompanyShort {

    @SerializedName("country")
    private Country country;

    /** Written out (as Lombok would make them) so that Kotlin callers see them too. */
    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance never equals a NationalSalesCompanyShort with
        // the same id, so a set holding both types keeps both.
        if (o == null || getClass() != o.getClass()) return false;
        NationalSalesCompanyShort that = (NationalSalesCompanyWithCountry) o;
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        return "NationalSalesCompanyWithCountry {id='" + getId() + "', locale='" + getLocale() + "', name='" + getName()
                + "', isDeleted='" + getIsDeleted() + "', currency='" + getCurrency() + "', country='" + getCountry()
                + "'}";
    }

}
