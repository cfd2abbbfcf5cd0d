/*
 * Holds the list of vehicles found under the JSON key "result". getResult() hands back the stored
 * list itself, so changes made to it through the caller also change this response, and it is null
 * when the key is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response holding a list of vehicles
 */
public class VehicleResponse implements Serializable {

  @SerializedName("result")
  private List<Vehicle> result;

  public List<Vehicle> getResult() {
    return result;
  }

  @Override
  public String toString() {
    return "VehicleResponse {" +
            "result='" + getResult() + '\'' +
            '}';
  }
}
