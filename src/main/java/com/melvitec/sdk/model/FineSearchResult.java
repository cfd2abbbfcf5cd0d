/*
 * Holds the list of fines that a search returned, together with a flag for whether an external
 * search ran.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FineSearchResult implements Serializable {
    /**
     * This is a Boolean rather than a boolean, so a reply without the key leaves it null. Unboxing
     * it directly in a condition would then throw a NullPointerException.
     */
    @SerializedName("externalSearchPerformed")
    private Boolean externalSearchPerformed;
    @SerializedName("result")
    private List<Fine> result;

    /**
     * Gets externalSearchPerformed
     * @return externalSearchPerformed
     */
    public Boolean getExternalSearchPerformed() {
        return externalSearchPerformed;
    }

    /**
     * Gets result
     * @return result
     */
    public List<Fine> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "FineSearchResult {" +
               "externalSearchPerformed='" + getExternalSearchPerformed() + "'" +
               ", result='" + getResult() + "'" +
               '}';
    }
}
