/*
 * Wraps the list of schedule items that Gson reads from or writes to the "items" key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StartByScheduleSettings implements Serializable {
  @SerializedName("items")
  private List<ScheduleItem> items;
  
  public StartByScheduleSettings() {}
  
  public List<ScheduleItem> getItems() {
    return this.items;
  }
  
  public String toString() {
    return "StartByScheduleSettings {items='" + getItems() + "'}";
  }
  
  /**
   * Keeps the caller's list itself, so later changes to that list show through getItems and
   * toString.
   */
  public StartByScheduleSettings(List<ScheduleItem> items) {
    this.items = items;
  }
}
