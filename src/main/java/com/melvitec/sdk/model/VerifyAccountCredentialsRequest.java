/*
 * Carries a login and password, each read from a JSON key of the same name, and offers getters
 * only. toString() prints the login in full but masks the password.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Verification request for account credentials */
public class VerifyAccountCredentialsRequest implements Serializable {

  @SerializedName("login")
  private String login;

  /**
   * Held as an ordinary String for as long as the object lives, and it is part of the
   * Java-serialized form.
   */
  @SerializedName("password")
  private String password;

  public String getLogin() {
    return login;
  }

  public String getPassword() {
    return password;
  }

  /**
   * An empty password still prints as "***"; only a null password prints as null.
   */
  @Override
  public String toString() {
    // the password itself is never printed
    return "VerifyAccountCredentialsRequest {" +
            "login='" + getLogin() + '\'' +
            ", password='" + (getPassword() != null ? "***" : null) + '\'' +
            '}';
  }
}
