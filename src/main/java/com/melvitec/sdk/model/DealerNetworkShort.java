package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The dealer network a dealer belongs to.
 */
public class DealerNetworkShort extends DealerNetworkBase {

    @SerializedName("slug")
    private String slug;

    public String getSlug() {
        return slug;
    }

    @Override
    public String toString() {
        return "DealerNetworkShort {"
                + "slug='" + slug + "'"
                + "}";
    }
}
