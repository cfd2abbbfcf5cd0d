/*
 * Sections a search may cover, read from the strings NewsAndSpecials, Dealers and Employees.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum SearchInfoType {
    @SerializedName("NewsAndSpecials")
    NEWS_AND_SPECIALS,

    @SerializedName("Dealers")
    DEALERS,

    @SerializedName("Employees")
    EMPLOYEES
}
