/*
 * Wrapper for one page of feed items under "result" with the count under "total"; Lombok's
 * all-args constructor takes (result, total) in field order, so reordering the fields changes that
 * signature.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@SuppressWarnings("unused")
@NoArgsConstructor @AllArgsConstructor
@Getter
public class NewsFeedResponse implements Serializable {

    @SerializedName("result")
    private List<FeedItem> result;

    @SerializedName("total")
    private Integer total;

    @Override
    public String toString() {
        return "NewsFeedResponse {result='" + getResult() + "', total='" + getTotal() + "'}";
    }

}
