/*
 * Gson model for a reply that carries only the "totalCount" key, with a toString for logs.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountedSearchResponse implements Serializable {
    /**
     * An Integer rather than an int, so a reply without the key leaves this null instead of 0.
     */
    @SerializedName("totalCount")
    private Integer totalCount;

    /**
     * Contains a total number of search results
     *
     * @return Integer
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CountedSearchResponse {");
        sb.append("totalCount='").append(getTotalCount()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
