/*
 * Pairs a name with a string value, both read by Gson; LocalizedResource holds a list of these as
 * its locales.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalizedItem implements Serializable {

  @SerializedName("name")
  private String name;

  @SerializedName("value")
  private String value;

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "LocalizedItem {" + "name='" + getName() + '\'' + ", value='" + getValue() + '\'' + '}';
  }
}
