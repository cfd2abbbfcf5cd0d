/*
 * Describes the working hours of one day, pairing a threetenbp DayOfWeek with an optional start
 * and end LocalTime. There is no no-argument constructor. Every value is set through one of the
 * two constructors or by deserialization, and there are no setters to change it later.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalTime;

/** Represents specific work day */
public class WorkDay implements Serializable {

  /** Identifier of the day of the week */
  @SerializedName("dayOfWeek")
  private DayOfWeek dayOfWeek;

  /** Starting time */
  @SerializedName("startTime")
  private LocalTime startTime;

  /** End time */
  @SerializedName("endTime")
  private LocalTime endTime;

  /**
   * Leaves startTime and endTime null, for a day with no set hours.
   */
  public WorkDay(DayOfWeek dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
  }

  /**
   * The times are stored as given, and nothing checks that startTime comes before endTime or that
   * either one is non-null.
   */
  public WorkDay(DayOfWeek dayOfWeek, LocalTime startTime, LocalTime endTime) {
    this.dayOfWeek = dayOfWeek;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public DayOfWeek getDayOfWeek() {
    return dayOfWeek;
  }

  public LocalTime getEndTime() {
    return endTime;
  }

  public LocalTime getStartTime() {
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
