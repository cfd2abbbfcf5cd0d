/*
 * Describes a lock on a car connection stage: how many attempts were made, when the last request
 * came, whether a ban applies and when the lock ends. All five values are read by Gson and stay
 * null when their keys are absent, including the Boolean ban flag.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class LockInfo implements Serializable {

  @SerializedName("stage")
  private CarConnectionStage stage;

  @SerializedName("attemptCount")
  private Integer attemptCount;

  @SerializedName("lastRequest")
  private Instant lastRequest;

  @SerializedName("isBanned")
  private Boolean isBanned;

  @SerializedName("lockedUntil")
  private Instant lockedUntil;

  public Integer getAttemptCount() {
    return attemptCount;
  }

  public Instant getLastRequest() {
    return lastRequest;
  }

  public Instant getLockedUntil() {
    return lockedUntil;
  }

  public CarConnectionStage getStage() {
    return stage;
  }

  public Boolean getIsBanned() {
    return isBanned;
  }

  @Override
  public String toString() {
    return "LockInfo {" + "stage='" + getStage() + '\'' + ", attemptCount='" + getAttemptCount() + '\''
        + ", lastRequest='" + getLastRequest() + '\'' + ", isBanned='" + getIsBanned() + '\'' + ", lockedUntil='"
        + getLockedUntil() + '\'' + '}';
  }
}
