/*
 * Records the outcome of the most recent report request: the report id, its processing state, a
 * severity and a timestamp, all read by Gson. It has no setters and no equals of its own, so
 * instances compare by reference. toString prints the timestamp before the state and severity.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Сведения об обработке последнего запроса отчета
 */
public class LastReportInfo implements Serializable {

  @SerializedName("reportId")
  private String reportId;

  @SerializedName("state")
  private ReportState state;

  @SerializedName("severity")
  private Severity severity;

  @SerializedName("timestamp")
  private Instant timestamp;

  public String getReportId() {
    return reportId;
  }

  public Severity getSeverity() {
    return severity;
  }

  public ReportState getState() {
    return state;
  }

  public Instant getTimestamp() {
    return timestamp;
  }

  @Override
  public String toString() {
    return "LastReportInfo {" + "reportId='" + getReportId() + '\'' + ", timestamp='" + getTimestamp() + '\''
        + ", state='" + getState() + '\'' + ", severity='" + getSeverity() + '\'' + '}';
  }
}
