package com.melvitec.sdk.repo.dictionaries.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class that represent to info about Country.
 */
public class CountryInfo {
    /**
     * Country's ISO-code.
     */
    @SerializedName(value = "code")
    private String isoCode;

    /**
     * Name of the country.
     */
    @SerializedName(value = "name")
    private String name;

    /**
     * Country's phone code.
     */
    @SerializedName(value = "dialCode")
    private String phoneCode;
}
