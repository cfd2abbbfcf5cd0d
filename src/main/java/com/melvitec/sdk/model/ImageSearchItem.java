package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A search hit with a picture.
 */
public class ImageSearchItem extends CommonSearchItem {

    @SerializedName("image")
    private ImageInfo image;

    public ImageInfo getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "ImageSearchItem {"
                + "image='" + image + "'"
                + "}";
    }
}
