/*
 * Wraps the list of LockInfo entries under the result key; the list is null when that key is
 * missing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LockResponse implements Serializable {

  @SerializedName("result")
  private List<LockInfo> result;

  public List<LockInfo> getResult() {
    return result;
  }

  @Override
  public String toString() {
    return "LockResponse {" + "result='" + getResult() + '\'' + '}';
  }
}
