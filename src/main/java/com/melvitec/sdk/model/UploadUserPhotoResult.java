/*
 * Holds the single "url" string returned for a user photo upload; with no setter it stays null
 * unless deserialization fills it.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadUserPhotoResult implements Serializable {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "UploadUserPhotoResult {" +
                "url='" + getUrl() +
                "'}";
    }
}
