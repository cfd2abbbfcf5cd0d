/*
 * Holds two independent Boolean switches, "comments" and "likes"; as wrapper types, each stays
 * null rather than false when the JSON omits its key.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsProperties implements Serializable {

    @SerializedName("comments")
    private Boolean comments;
    @SerializedName("likes")
    private Boolean likes;

    public NewsProperties() {
    }

    public Boolean getComments() {
        return comments;
    }

    public Boolean getLikes() {
        return likes;
    }
}
