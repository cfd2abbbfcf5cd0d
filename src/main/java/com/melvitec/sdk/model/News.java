package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

/**
 * A news item carries body text and a gallery of images on top of the shared feed fields.
 */
@SuppressWarnings("unused")
@Getter
public class News extends NewsFeedItem {

    @SerializedName("text")
    private String text;

    @SerializedName("gallery")
    private List<ImageInfo> gallery;

    /**
     * Only the News-specific fields are printed, not the inherited feed fields.
     */
    @Override
    public String toString() {
        return "News {text='" + getText() + "', gallery='" + getGallery() + "'}";
    }

}
