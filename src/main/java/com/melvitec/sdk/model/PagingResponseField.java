/*
 * Names the paging response fields "Result" and "TotalCount" as enum constants.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public enum PagingResponseField {

    @SerializedName("Result")
    RESULT,

    @SerializedName("TotalCount")
    TOTAL_COUNT

}
