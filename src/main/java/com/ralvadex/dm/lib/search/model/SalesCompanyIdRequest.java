/*
 * Gson body fragment with one sales company id under nationalSalesCompanyId; the no-argument
 * constructor leaves the id null.
 */
package com.ralvadex.dm.lib.search.model;

import com.google.gson.annotations.SerializedName;

public class SalesCompanyIdRequest {

    @SerializedName("nationalSalesCompanyId")
    private String salesCompanyId;

    public SalesCompanyIdRequest() {
    }

    public SalesCompanyIdRequest(String salesCompanyId) {
        this.salesCompanyId = salesCompanyId;
    }
}
