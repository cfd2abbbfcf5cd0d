/*
 * Paging parameters "take" and "skip" as boxed Integers; with no setters or constructor a fresh
 * instance has both null, and Gson leaves null fields out by default.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class PagedSearchRequest implements Serializable {

    @SerializedName("take")
    private Integer take;

    @SerializedName("skip")
    private Integer skip;

    @Override
    public String toString() {
        return "PagedSearchRequest {take='" + getTake() + "', skip='" + getSkip() + "'}";
    }

}
