/*
 * Wraps the list of Brand objects Gson reads from the "result" key; the getter returns that list,
 * which is null when the key is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BrandResponse implements Serializable {

  public List<Brand> getResult() {
    return result;
  }

  @SerializedName("result")
  private List<Brand> result;

  @Override
  public String toString() {
    return "BrandResponse {"
        + "result='" + getResult() + "'"
        + "}";
  }
}
