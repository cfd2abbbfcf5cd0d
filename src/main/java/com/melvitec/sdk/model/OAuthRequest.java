package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

/**
 * Fields are only ever set by Gson because the class has no setters or constructors.
 */
@SuppressWarnings("unused")
@Getter
public class OAuthRequest implements Serializable {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("grantType")
    private String grantType;

    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("sessionToken")
    private String sessionToken;

    @SerializedName("autoAcceptEula")
    private Boolean autoAcceptEula;

    @SerializedName("autoAcceptPrivacyPolicy")
    private Boolean autoAcceptPrivacyPolicy;

    /**
     * The output includes the refresh token and the session token in plain text, so any log of
     * this string contains them. The password is masked.
     */
    @Override
    public String toString() {
        return "OAuthRequest {username='" + getUsername() + "', password='" + (getPassword() == null ? "null" : "***") + "', grantType='"
                + getGrantType() + "', refreshToken='" + getRefreshToken() + "', sessionToken='" + getSessionToken()
                + "', autoAcceptEula='" + getAutoAcceptEula() + "', autoAcceptPrivacyPolicy='"
                + getAutoAcceptPrivacyPolicy() + "'}";
    }

}
