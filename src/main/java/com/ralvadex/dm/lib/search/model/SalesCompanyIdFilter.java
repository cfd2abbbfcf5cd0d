/*
 * Gson body fragment carrying only a sales company id, written under the nationalSalesCompanyId
 * key.
 */
package com.ralvadex.dm.lib.search.model;

import com.google.gson.annotations.SerializedName;

public class SalesCompanyIdFilter {

    @SerializedName("nationalSalesCompanyId")
    private String salesCompanyId;

    public void setSalesCompanyId(String salesCompanyId) {
        this.salesCompanyId = salesCompanyId;
    }
}
