package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Callers set the fields through the setters; Gson sets them when it reads one.
 */
@SuppressWarnings("unused")
@Getter
@Setter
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
