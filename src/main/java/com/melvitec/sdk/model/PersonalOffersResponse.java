/*
 * PersonalOffersResponse wraps the result array of personal-deal list items, and exposes it
 * through a single getter.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalOffersResponse implements Serializable {
    @SerializedName("result")
    private List<PersonalDealListItem> result;

    public List<PersonalDealListItem> getResult() {
        // This is null when the result key is absent. Entries compare by id, following
        // PersonalDealListItem.equals.
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalOffersResponse {");

        sb.append("result='").append(getResult()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
