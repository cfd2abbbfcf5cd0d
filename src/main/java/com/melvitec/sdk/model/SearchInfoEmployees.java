/*
 * Employee part of a search, holding only a national sales company id.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchInfoEmployees implements Serializable {
    @SerializedName("nationalSalesCompanyId")
    private String nationalSalesCompanyId;

    /**
     * Gets national sales company id
     * <p>
     *
     * @return National sales company id
     **/
    public String getNationalSalesCompanyId() {
        // Null when the key is missing from the JSON.
        return this.nationalSalesCompanyId;
    }

    @Override
    public String toString() {
        // A null id prints as the text null.
        return "SearchInfoEmployees {" +
                "nationalSalesCompanyId='" + getNationalSalesCompanyId() + '\'' +
                '}';
    }
}
