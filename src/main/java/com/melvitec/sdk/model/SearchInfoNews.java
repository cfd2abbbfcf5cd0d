/*
 * News part of a search: a list of provider strings and a national sales company id.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchInfoNews implements Serializable {
    @SerializedName("providers")
    private List<String> providers;

    @SerializedName("nationalSalesCompanyId")
    private String nationalSalesCompanyId;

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
     * Gets providers
     * <p>
     *
     * @return Providers
     **/
    public List<String> getProviders() {
        // Returns the stored list itself, so changes made through it alter this object; null when
        // the key is absent.
        return this.providers;
    }

    @Override
    public String toString() {
        // Fields print in the order they are declared.
        return "SearchInfoNews {" +
                "providers='" + getProviders() + '\'' +
                ", nationalSalesCompanyId='" + getNationalSalesCompanyId() + '\'' +
                '}';
    }
}
