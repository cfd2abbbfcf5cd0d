/*
 * Holds the outcome of a credentials check: a nullable Boolean result and an account id, both
 * filled from JSON.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Verification response for account credentials */
public class VerifyAccountCredentialsResponse implements Serializable {

  @SerializedName("accountId")
  private String accountId;

  /**
   * May be null when the key is missing, so unboxing it into a boolean throws a
   * NullPointerException; compare with Boolean.TRUE to avoid that.
   */
  @SerializedName("verifyResult")
  private Boolean verifyResult;

  public String getAccountId() {
    return accountId;
  }

  public Boolean getVerifyResult() {
    return verifyResult;
  }

  @Override
  public String toString() {
    return "VerifyAccountCredentialsResponse {" +
            "verifyResult='" + getVerifyResult() + '\'' +
            ", accountId='" + getAccountId() + '\'' +
            '}';
  }
}
