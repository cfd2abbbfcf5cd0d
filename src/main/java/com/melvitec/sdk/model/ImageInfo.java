/*
 * Holds an image record that Gson fills from the JSON keys id, url and aspectRatio. Equality and
 * hashing rest on the id alone, so two instances with the same id are equal whatever their url or
 * ratio.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class ImageInfo implements Serializable {

  @SerializedName("id")
  private String id;

  @SerializedName("url")
  private String url;

  @SerializedName("aspectRatio")
  private Double aspectRatio;

  public ImageInfo() {
  }

  /** Deep copy */
  public ImageInfo copy() {
    // The three fields are a String, a String and a Double, all immutable, so sharing the same
    // references still gives an independent copy, and the copy equals this object.
    return new ImageInfo(getId(), getUrl(), getAspectRatio());
  }

  public Double getAspectRatio() {
    return aspectRatio;
  }

  /** The aspect ratio as a float; 0 when the server sent none. */
  public float getAspectRatioOrZero() {
    return aspectRatio != null ? aspectRatio.floatValue() : 0f;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ImageInfo imageInfo = (ImageInfo) o;
    // Two instances whose ids are both null compare equal here, because Objects.equals treats two
    // nulls as equal.
    return Objects.equals(getId(), imageInfo.getId());
  }

  public String getId() {
    return id;
  }

  @Override
  public int hashCode() {
    return Objects.hash(getId());
  }

  @Override
  public String toString() {
    return "ImageInfo {" + "id='" + getId() + '\'' + ", url='" + getUrl() + '\'' + ", aspectRatio='"
        + getAspectRatio() + '\'' + '}';
  }


  public ImageInfo(String id, String url, Double aspectRatio) {
    this.id = id;
    this.url = url;
    this.aspectRatio = aspectRatio;
  }
}
