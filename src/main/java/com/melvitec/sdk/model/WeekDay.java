/*
 * Days map to and from their capitalised English names in JSON. The constants start at SUNDAY, so
 * ordinal() runs from 0 for SUNDAY to 6 for SATURDAY, unlike threetenbp DayOfWeek (used by
 * WorkDay), which starts at MONDAY.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/** Represents a week day */
public enum WeekDay {
  @SerializedName("Sunday")
  SUNDAY,
  @SerializedName("Monday")
  MONDAY,
  @SerializedName("Tuesday")
  TUESDAY,
  @SerializedName("Wednesday")
  WEDNESDAY,
  @SerializedName("Thursday")
  THURSDAY,
  @SerializedName("Friday")
  FRIDAY,
  @SerializedName("Saturday")
  SATURDAY
}
