/*
 * Login credentials sent as the JSON keys login and password.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    @SerializedName("login")
    private String login;
    @SerializedName("password")
    private String password;

    public String getLogin() {
        return this.login;
    }

    public String getPassword() {
        return this.password;
    }

    @Override
    public String toString() {
        // Masks a set password as ***, so this string never contains it, but still prints null
        // when none is set; the login is printed as is.
        return "AuthInfo {login='" + this.getLogin() + "', password='" + (this.getPassword() == null ? "null" : "***") + "'}";
    }
}
