package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A search hit with a picture.
 */
public class ImageSearchItem extends CommonSearchItem {

    @SerializedName("image")
    private ImageInfo image;

    /**
     * The image under the name the employee and profile screens use.
     */
    public ImageInfo getPhoto() {
        return getImage();
    }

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
