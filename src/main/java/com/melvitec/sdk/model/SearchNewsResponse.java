/*
 * A list of GetInternalNewsItem entries, together with a separate totalCount value from the JSON.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchNewsResponse implements Serializable {
    @SerializedName("result")
    private List<GetInternalNewsItem> result;

    /**
     * Boxed Integer, so null when absent. It is read from the JSON rather than computed from
     * result, so it can differ from result.size().
     */
    @SerializedName("totalCount")
    private Integer totalCount;

    /**
     * Gets result
     * <p>
     *
     * @return Result
     **/
    public List<GetInternalNewsItem> getResult() {
        return this.result;
    }

    /**
     * Gets total count
     * <p>
     *
     * @return Total count
     **/
    public Integer getTotalCount() {
        return this.totalCount;
    }

    @Override
    public String toString() {
        // Prints the list and the count inside quotes.
        return "SearchNewsResponse {" +
                "result='" + getResult() + '\'' +
                ", totalCount='" + getTotalCount() + '\'' +
                '}';
    }
}
