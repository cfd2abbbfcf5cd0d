package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Helper model, that stores voltage data
 */
public class VoltageInfo implements Serializable {

  /**
   * Min voltage value measured
   */
  @SerializedName("min")
  private Double min;

  /**
   * Max voltage value measured
   */
  @SerializedName("max")
  private Double max;

  /**
   * Actual voltage level measured
   */
  @SerializedName("value")
  private Double value;

  /**
   * Getters return the boxed value, which may be null.
   */
  public Double getMax() {
    return max;
  }

  public Double getMin() {
    return min;
  }

  public Double getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "VoltageInfo {" +
            "min='" + getMin() + '\'' +
            ", max='" + getMax() + '\'' +
            ", value='" + getValue() + '\'' +
            '}';
  }

  /**
   * The measured voltage, under the name the dashboard indicators read it by.
   */
  public Double getVoltage() {
    return value;
  }
}
