package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A dealer network with its logo.
 */
public class DealerNetwork extends DealerNetworkBase {

    @SerializedName("image")
    private ImageInfo image;

    public ImageInfo getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "DealerNetwork {"
                + "image='" + image + "'"
                + "}";
    }
}
