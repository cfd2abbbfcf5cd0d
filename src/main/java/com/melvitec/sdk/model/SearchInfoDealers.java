/*
 * Dealer part of a search: lists of brands and services plus a national sales company id, each
 * read from JSON.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchInfoDealers implements Serializable {
    @SerializedName("brands")
    private List<String> brands;

    @SerializedName("services")
    private List<String> services;

    @SerializedName("nationalSalesCompanyId")
    private String nationalSalesCompanyId;

    /**
     * Gets brands
     * <p>
     *
     * @return Brands
     **/
    public List<String> getBrands() {
        // Null when the key is missing and an empty list when it is present but empty; the list is
        // returned without copying, so changes made through it alter this object.
        return this.brands;
    }

    /**
     * Gets national sales company id
     * <p>
     *
     * @return National sales company id
     **/
    public String getNationalSalesCompanyId() {
        return this.nationalSalesCompanyId;
    }

    /**
     * Gets services
     * <p>
     *
     * @return Services
     **/
    public List<String> getServices() {
        return this.services;
    }

    @Override
    public String toString() {
        // Both lists print through their own toString, inside quotes.
        return "SearchInfoDealers {" +
                "brands='" + getBrands() + '\'' +
                ", services='" + getServices() + '\'' +
                ", nationalSalesCompanyId='" + getNationalSalesCompanyId() + '\'' +
                '}';
    }
}
