/*
 * Request body for the searchinfo call, filled through setters by SearchRepositoryImpl and
 * serialized by Gson under the annotated keys. Types holds SearchType values, and news, dealers
 * and employees each hold a separate filter object, so each section can carry its own sales
 * company id.
 */
package com.ralvadex.dm.lib.search.model;

import com.melvitec.sdk.model.GeoLocation;
import com.google.gson.annotations.SerializedName;

public class SearchRequest {

    @SerializedName("types")
    private SearchType[] types;

    @SerializedName("dealers")
    private SearchRequestFilters dealers;

    @SerializedName("employees")
    private SalesCompanyIdFilter employees;

    @SerializedName("news")
    private SalesCompanyIdRequest news;

    @SerializedName("text")
    private String text;

    @SerializedName("location")
    private GeoLocation location;

    /**
     * A primitive, so a request whose take was never set still carries 0 instead of having no
     * value.
     */
    @SerializedName("take")
    private int take;

    public void setDealers(SearchRequestFilters dealers) {
        this.dealers = dealers;
    }

    public void setEmployees(SalesCompanyIdFilter employees) {
        this.employees = employees;
    }

    public void setLocation(GeoLocation location) {
        this.location = location;
    }

    public void setNews(SalesCompanyIdRequest news) {
        this.news = news;
    }

    public void setTake(int take) {
        this.take = take;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTypes(SearchType[] types) {
        this.types = types;
    }
}
