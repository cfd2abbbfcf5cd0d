/*
 * Dealer filter body with brand and service lists and a sales company id; only the id has a
 * setter, so this class never assigns brands or services.
 */
package com.ralvadex.dm.lib.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchRequestFilters {

    @SerializedName("brands")
    private List<String> brands;

    @SerializedName("services")
    private List<String> services;

    @SerializedName("nationalSalesCompanyId")
    private String salesCompanyId;

    public void setSalesCompanyId(String salesCompanyId) {
        this.salesCompanyId = salesCompanyId;
    }
}
