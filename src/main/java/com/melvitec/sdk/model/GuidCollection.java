/*
 * Wraps a list of string ids under the "ids" key. There is no setter, so Gson fills the field, and
 * getIds returns the list itself.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GuidCollection implements Serializable {
    @SerializedName("ids")
    private List<String> ids;

    /**
     * Gets ids
     * @return ids
     */
    public List<String> getIds() {
        return ids;
    }

    @Override
    public String toString() {
        return "GuidCollection {" +
               "ids='" + getIds() + "'" +
               '}';
    }
}
