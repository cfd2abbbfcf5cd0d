/*
 * Wraps a single image URL that Gson reads from the url key, with no equality or hashing of its
 * own.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageItem implements Serializable {

  @SerializedName("url")
  private String url;

  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "ImageItem {" + "url='" + getUrl() + '\'' + '}';
  }
}
