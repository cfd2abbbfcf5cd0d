package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *  defines user preferences related to the Vehicle Operations feature, such as history item default category or starting period of the reports
 */
public class VehicleOperationsSettings implements Serializable {

  /* Default category for new history items */
  @SerializedName("defaultCategory")
  private HistoryItemCategory defaultCategory;

  /* Starting period for the reports */
  @SerializedName("reportingPeriod")
  private ReportingPeriod reportingPeriod;

  public VehicleOperationsSettings() {
    // default constructor
  }

  /**
   * Either argument may be null, which leaves that setting unset.
   */
  public VehicleOperationsSettings(HistoryItemCategory defaultCategory, ReportingPeriod reportingPeriod) {
    this.defaultCategory = defaultCategory;
    this.reportingPeriod = reportingPeriod;
  }

  public HistoryItemCategory getDefaultCategory() {
    return defaultCategory;
  }

  public ReportingPeriod getReportingPeriod() {
    return reportingPeriod;
  }

  @Override
  public String toString() {
    return "VehicleOperationsSettings {" +
            "defaultCategory='" + getDefaultCategory() + '\'' +
            ", reportingPeriod='" + getReportingPeriod() + '\'' +
            '}';
  }

}
