/*
 * Result of a combined search, holding one response for each section: dealer contacts, employees
 * and news. A section missing from the JSON stays null, so callers must check each getter
 * separately.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchInfoResponse implements Serializable {
    /**
     * Dealer results arrive under the key contacts, not dealers.
     */
    @SerializedName("contacts")
    private DealerSearchResponse contacts;

    @SerializedName("employees")
    private EmployeeResponse employees;

    @SerializedName("news")
    private NewsFeedResponse news;

    /**
     * Gets contacts
     * <p>
     *
     * @return Contacts
     **/
    public DealerSearchResponse getContacts() {
        return this.contacts;
    }

    /**
     * Gets employees
     * <p>
     *
     * @return Employees
     **/
    public EmployeeResponse getEmployees() {
        return this.employees;
    }

    /**
     * Gets news
     * <p>
     *
     * @return News
     **/
    public NewsFeedResponse getNews() {
        return this.news;
    }

    @Override
    public String toString() {
        // Each section prints through its own toString.
        return "SearchInfoResponse {" +
                "contacts='" + getContacts() + '\'' +
                ", employees='" + getEmployees() + '\'' +
                ", news='" + getNews() + '\'' +
                '}';
    }
}
