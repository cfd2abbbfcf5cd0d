/*
 * Same shape as GuidCollection, except that the key is "result", so it reads reply bodies that
 * return the id list under that name.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GuidCollectionResponse implements Serializable {
    @SerializedName("result")
    private List<String> result;

    /**
     * Gets result
     * @return result
     */
    public List<String> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "GuidCollectionResponse {" +
               "result='" + getResult() + "'" +
               '}';
    }
}
