package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Equality covers all four fields; customImage is compared in a null-tolerant way.
 */
public class DealerCustomButton implements Serializable {
  @SerializedName("text")
  private String text;

  @SerializedName("url")
  private String url;

  @SerializedName("type")
  private DealerCustomButtonType type;

  /**
   * Null when the button uses no custom image.
   */
  @SerializedName("customImage")
  private ImageInfo customImage;

  /**
   * Gets the "customImage" property.
   *
   * @return the "customImage" property.
   */
  public ImageInfo getCustomImage() {
    return customImage;
  }

  /**
   * Gets the "text" property.
   *
   * @return the "text" property.
   */
  public String getText() {
    return text;
  }

  /**
   * Gets the "type" property.
   *
   * @return the "type" property.
   */
  public DealerCustomButtonType getType() {
    return type;
  }

  /**
   * Gets the "url" property.
   *
   * @return the "url" property.
   */
  public String getUrl() {
    return url;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    DealerCustomButton that = (DealerCustomButton) o;
    // text, url and customImage go through Objects.equals. The
    // enum type is compared by identity.
    return Objects.equals(text, that.text) &&
        Objects.equals(url, that.url) &&
        type == that.type &&
        Objects.equals(customImage, that.customImage);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, so equal buttons hash alike.
    return Objects.hash(text, url, type, customImage);
  }

  /**
   * Returns an object converted to string.
   *
   * @return An object converted to string.
   */
  @Override
  public String toString() {
    return "DealerCustomButton{" +
        "text='" + text + '\'' +
        ", url='" + url + '\'' +
        ", type=" + type +
        ", customImage=" + customImage +
        '}';
  }
}
