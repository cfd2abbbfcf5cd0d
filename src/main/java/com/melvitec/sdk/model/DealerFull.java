/*
 * Extends Dealer with a photo gallery and a description, read from the JSON keys "gallery" and
 * "description". Its toString prints only these two fields, each wrapped in single quotes.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Полная информация о дилере
 */
public class DealerFull extends Dealer {

    /**
     * Галерея (фотографии)
     */
    @SerializedName("gallery")
    private List<ImageInfo> gallery;

    /**
     * Описание дилера
     */
    @SerializedName("description")
    private String description;

    /**
     * A key missing from the JSON leaves its field null, which prints as 'null'.
     */
    @Override
    public String toString() {
        return "DealerFull {" +
                "gallery=\'" + getGallery() + '\'' +
                ", description=\'" + getDescription() + '\'' +
                '}';
    }

    public String getDescription() {
        return description;
    }

    public List<ImageInfo> getGallery() {
        return gallery;
    }
}
