/*
 * Feedback body with an email and a message, serialized by Gson under those two keys. It has no
 * setters, so instances get their values through reflection.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationFeedback implements Serializable {
    @SerializedName("email")
    private String email;
    @SerializedName("message")
    private String message;

    public String getEmail() {
        return this.email;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "ApplicationFeedback {message='" + this.getMessage() + "', email='" + this.getEmail() + "'}";
    }
}
