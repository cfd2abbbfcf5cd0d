/*
 * Holds the free-text comment of a third-party roadside assistance request, read from JSON by Gson
 * and printed by toString.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Third party roadside assistance request.
 */
public class ThirdPartyRoadAssistanceRequest implements Serializable {

    @SerializedName("comment")
    private String comment;

    public String getComment() {
        return comment;
    }

    @Override
    public String toString() {
        return "ThirdPartyRoadAssistanceRequest {" +
                "comment='" + getComment() + '\'' +
                '}';
    }
}
