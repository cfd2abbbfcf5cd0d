package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.d_2;

/**
 * Special action feed item delay push request.
 */
public class SpecialActionPushDelayRequest implements Serializable {

  /**
   * Gson fills this by reflection, and there are no setters.
   */
  @SerializedName("dateSend")
  private d_2 dateSend;

  @SerializedName("userId")
  private String userId;

  public d_2 getDateSend() {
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
