/*
 * Wraps a single LastReportInfo read from the JSON key "lastReport". It is null when that key is
 * absent, and toString() prints the nested object through its own toString().
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleHealthState implements Serializable {

  @SerializedName("lastReport")
  private LastReportInfo lastReport;

  public LastReportInfo getLastReport() {
    return lastReport;
  }

  @Override
  public String toString() {
    return "VehicleHealthState {" +
            "lastReport='" + getLastReport() + '\'' +
            '}';
  }
}
