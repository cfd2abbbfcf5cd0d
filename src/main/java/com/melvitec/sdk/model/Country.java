/*
 * A country record read by Gson, with a nested currency, a copy method that rebuilds that
 * currency, and identity by id alone. equals and hashCode both use only getId. Two instances with
 * the same id but a different name, code or currency are therefore equal and hash alike, which
 * keeps them consistent as keys in hash sets and maps.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Country implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("isDeleted")
    private Boolean isDeleted;
    @SerializedName("code")
    private String code;
    @SerializedName("currency")
    private CurrencyInfo currency;

    public Country() {
    }

    /**
     * Country copy
     *
     * @return Country
     */
    /**
     * The country code (the "code" field), under the name the company pickers use.
     */
    public String getCountryCode() {
        // Reads the same code field as getCode, so the two getters always return the same value.
        return code;
    }

    public Country copy() {
        // copy is called on the currency, so currency must be set; a null currency throws
        // NullPointerException. The strings and the Boolean are shared as they are because they
        // are immutable, and only the currency gets a new object.
        return new Country(getId(), getName(), getIsDeleted(), getCode(), getCurrency().copy());
    }

    public Country(String id, String name, Boolean isDeleted, String code, CurrencyInfo currency) {
        this.id = id;
        this.name = name;
        this.isDeleted = isDeleted;
        this.code = code;
        this.currency = currency;
    }

    /**
     * Unique identifier of the country.
     *
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * Country name.
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Country code.
     *
     * @return String
     */
    public String getCode() {
        return code;
    }

    /**
     * Currency information
     *
     * @return CurrencyInfo
     */
    public CurrencyInfo getCurrency() {
        return currency;
    }

    /**
     * The flag of the unavailability of use.
     *
     * @return Boolean
     */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Country country = (Country) o;
        // Two countries whose ids are both null count as equal, since Objects.equals(null, null)
        // is true.
        return Objects.equals(getId(), country.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Country {");
        sb.append("id='").append(getId()).append("'");
        sb.append(", name='").append(getName()).append("'");
        sb.append(", isDeleted='").append(getIsDeleted()).append("'");
        sb.append(", code='").append(getCode()).append("'");
        sb.append(", currency='").append(getCurrency()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
