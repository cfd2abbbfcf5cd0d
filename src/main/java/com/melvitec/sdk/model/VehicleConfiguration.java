/*
 * Pairs a model id with a year under the JSON keys "modelId" and "year". There are no setters or
 * constructor arguments, so outside code only reads values that deserialization put in; both are
 * null when their keys are missing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Container for model id and year */
public class VehicleConfiguration implements Serializable {

  @SerializedName("modelId")
  private String modelId;

  @SerializedName("year")
  private Integer year;

  public String getModelId() {
    return modelId;
  }

  public Integer getYear() {
    return year;
  }

  @Override
  public String toString() {
    return "VehicleConfiguration {" +
            "modelId='" + getModelId() + '\'' +
            ", year='" + getYear() + '\'' +
            '}';
  }
}
