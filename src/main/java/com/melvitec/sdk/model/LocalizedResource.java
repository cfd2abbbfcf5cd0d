/*
 * Wraps the list of LocalizedItem entries under the locales key; finding a value by name is left
 * to the caller, who scans the list.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Набор локализованных значений
 */
public class LocalizedResource implements Serializable {

  @SerializedName("locales")
  private List<LocalizedItem> locales;

  public List<LocalizedItem> getLocales() {
    return locales;
  }

  @Override
  public String toString() {
    return "LocalizedResource {" + "locales='" + getLocales() + '\'' + '}';
  }
}
