package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.g_2;

/** Represents specific work day */
public class WorkDay implements Serializable {

  /** Identifier of the day of the week */
  @SerializedName("dayOfWeek")
  private DayOfWeek dayOfWeek;

  /** Starting time */
  @SerializedName("startTime")
  private g_2 startTime;

  /** End time */
  @SerializedName("endTime")
  private g_2 endTime;

  /**
   * Leaves startTime and endTime null.
   */
  public WorkDay(DayOfWeek dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
  }

  /**
   * The arguments are not checked, so endTime is not enforced to follow startTime.
   */
  public WorkDay(DayOfWeek dayOfWeek, g_2 startTime, g_2 endTime) {
    this.dayOfWeek = dayOfWeek;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public DayOfWeek getDayOfWeek() {
    return dayOfWeek;
  }

  public g_2 getEndTime() {
    return endTime;
  }

  public g_2 getStartTime() {
    return startTime;
  }

  @Override
  public String toString() {
    return "WorkDay {" +
            "dayOfWeek='" + getDayOfWeek() + '\'' +
            ", startTime='" + getStartTime() + '\'' +
            ", endTime='" + getEndTime() + '\'' +
            '}';
  }
}
