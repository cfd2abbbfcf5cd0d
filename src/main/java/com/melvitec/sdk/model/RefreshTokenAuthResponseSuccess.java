package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * New tokens from PUT users/token; expiresIn is the access token's lifetime in seconds.
 */
public class RefreshTokenAuthResponseSuccess implements Serializable {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("expiresIn")
    private Integer expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    @Override
    public String toString() {
        return "RefreshTokenAuthResponseSuccess {"
                + "accessToken='" + accessToken + "'"
                + ", refreshToken='" + refreshToken + "'"
                + ", expiresIn='" + expiresIn + "'"
                + "}";
    }
}
