/*
 * Availability filter values; Gson reads and writes each constant as the string in its annotation.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum StockCarAvailability {
  @SerializedName("Available")
  AVAILABLE,
  @SerializedName("AvailableOnBackorder")
  AVAILABLE_ON_BACKORDER;
}
