package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Body of PUT users/token.
 */
public class RefreshTokenAuthRequest implements Serializable {

    @SerializedName("refreshToken")
    private String refreshToken;

    public RefreshTokenAuthRequest() {
    }

    public RefreshTokenAuthRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        return "RefreshTokenAuthRequest {"
                + "refreshToken='" + refreshToken + "'"
                + "}";
    }
}
