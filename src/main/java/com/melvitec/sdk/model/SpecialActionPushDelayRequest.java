/*
 * Pairs a userId with the dateSend Instant for a delayed push. It has getters only and no setters
 * or value-taking constructor, so the shown code fills it only by deserialization, and the fields
 * stay null otherwise.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Special action feed item delay push request.
 */
public class SpecialActionPushDelayRequest implements Serializable {

  @SerializedName("dateSend")
  private Instant dateSend;

  @SerializedName("userId")
  private String userId;

  public Instant getDateSend() {
    return dateSend;
  }

  public String getUserId() {
    return userId;
  }


  @Override
  public String toString() {
    return "SpecialActionPushDelayRequest {" +
            "userId='" + getUserId() + '\'' +
            ", dateSend='" + getDateSend() + '\'' +
            '}';
  }
}
