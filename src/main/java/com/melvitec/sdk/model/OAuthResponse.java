package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

import org.threeten.bp.Instant;

/**
 * Holds the tokens issued after authentication.
 */
@SuppressWarnings("unused")
@Getter
public class OAuthResponse implements Serializable {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("tokenType")
    private String tokenType;

    /**
     * The expiresIn field is typed as d_2, not as a number of seconds.
     */
    @SerializedName("expiresIn")
    private Instant expiresIn;

    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("sessionToken")
    private String sessionToken;

    /**
     * The output includes the access, refresh and session tokens in plain text.
     */
    @Override
    public String toString() {
        return "OAuthResponse {accessToken='" + getAccessToken() + "', tokenType='" + getTokenType()
                + "', expiresIn='" + getExpiresIn() + "', refreshToken='" + getRefreshToken() + "', sessionToken='"
                + getSessionToken() + "'}";
    }

}
