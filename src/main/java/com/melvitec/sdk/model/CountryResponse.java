/*
 * Gson wrapper for a reply whose "result" key holds a list of Country objects.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CountryResponse implements Serializable {
    /**
     * Null when the key is absent. An empty JSON array gives an empty list, which toString prints
     * as result='[]'.
     */
    @SerializedName("result")
    private List<Country> result;

    /**
     * List of countries
     *
     * @return List<Country>
     */
    public List<Country> getResult() {
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CountryResponse {");
        sb.append("result='").append(getResult()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
