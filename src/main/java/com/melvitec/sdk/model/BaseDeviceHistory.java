/*
 * Wraps the history entries Gson reads from the "items" key; the getter hands back the field
 * itself, which is null when the key was absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BaseDeviceHistory implements Serializable {
  @SerializedName("items")
  private List<BaseHistoryItem> items;

  public List<BaseHistoryItem> getItems() {
    return items;
  }


  @Override
  public String toString() {
    return "DeviceHistory {"
      + "items='" + getItems() + "'"
      + "}";
  }
}
