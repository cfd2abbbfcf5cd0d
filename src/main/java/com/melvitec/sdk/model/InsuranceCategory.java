package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * * CASCO – ИД = 1
 * * OSAGO – ИД = 2
 * * CASCO и OSAGO – ИД = 3
 * * О/Г/П/О = 4
 * </pre>
 */
public enum InsuranceCategory {

  /**
   * Gson writes and reads these numeric strings; reordering constants does not change the wire
   * value.
   */
  @SerializedName("1")
  CASCO,

  @SerializedName("2")
  OSAGO,

  @SerializedName("3")
  CASCO_AND_OSAGO,

  @SerializedName("4")
  O_G_P_O
}
