/*
 * PinAuthResponseSuccess holds the result of a successful PIN sign-in. It carries an access token,
 * a refresh token and the access token's lifetime. It also holds a ticket for the PIN operation
 * and a nested PinAuthActions object. Gson fills all of these from JSON.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinAuthResponseSuccess implements Serializable {
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("refreshToken")
    private String refreshToken;
    /**
     * This is a boxed Integer, so a missing expiresIn key reads as null rather than 0.
     */
    @SerializedName("expiresIn")
    private Integer expiresIn;
    @SerializedName("pinOperationTicket")
    private String pinOperationTicket;
    /**
     * This points to a nested flags object. It is null when the response has no actions key, so a
     * caller must check it before reading any flag.
     */
    @SerializedName("actions")
    private PinAuthActions actions;

    /** Access token **/
    public String getAccessToken() {
        return accessToken;
    }

    public PinAuthActions getActions() {
        return actions;
    }

    /** Token lifetime **/
    public Integer getExpiresIn() {
        return expiresIn;
    }

    /** Ticket of the pin code operation **/
    public String getPinOperationTicket() {
        return pinOperationTicket;
    }

    /** A token for getting a new access token **/
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Every field is printed, in declaration order, and the actions object prints through its own
     * toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PinAuthResponseSuccess {");

        sb.append("accessToken='").append(getAccessToken()).append("', ");
        sb.append("refreshToken='").append(getRefreshToken()).append("', ");
        sb.append("expiresIn='").append(getExpiresIn()).append("', ");
        sb.append("pinOperationTicket='").append(getPinOperationTicket()).append("', ");
        sb.append("actions='").append(getActions()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
