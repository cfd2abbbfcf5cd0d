/*
 * Brand record filled by Gson or built through the full constructor, and identified by id alone.
 * copy passes the getter values to that constructor and calls ImageInfo.copy on each non-null
 * image. Since equals and hashCode use only id, a copy, or any brand with a different name or
 * images, compares equal whenever the ids match.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Brand implements Serializable {
  @SerializedName("id")
  private String id;

  @SerializedName("name")
  private String name;

  @SerializedName("image")
  private ImageInfo image;

  @SerializedName("smallImage")
  private ImageInfo smallImage;

  @SerializedName("isDeleted")
  private Boolean isDeleted;

  /**
   * Empty constructor alongside the full one; Gson uses a no-argument constructor when one is
   * present.
   */
  public Brand() {

  }

  public Brand(String id, String name, ImageInfo image, ImageInfo smallImage, Boolean isDeleted) {
    this.id = id;
    this.name = name;
    this.image = image;
    this.smallImage = smallImage;
    this.isDeleted = isDeleted;

  }

  public Brand copy() {
    // A null image or smallImage stays null instead of having copy called on it; the id, name and
    // isDeleted values are passed on as they are.
    return new Brand(getId(),
      getName(),
      getImage() != null ? getImage().copy() : null,
      getSmallImage() != null ? getSmallImage().copy() : null,
      isDeleted);
  }

  public ImageInfo getImage() {
    return image;
  }

  public String getName() {
    return name;
  }

  public ImageInfo getSmallImage() {
    return smallImage;
  }

  public Boolean getIsDeleted() {
    return isDeleted;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Brand brand = (Brand) o;
    // Only id is compared, so two brands with null ids are equal.
    return Objects.equals(getId(), brand.getId());
  }

  public String getId() {
    return id;
  }

  @Override
  public int hashCode() {

    // Hashes id alone to match equals; for a null id, Objects.hash gives 31.
    return Objects.hash(getId());
  }

  @Override
  public String toString() {
    return "Brand {"
      + "id='" + getId() + "'"
      + ", name='" + getName() + "'"
      + ", image='" + getImage() + "'"
      + ", smallImage='" + getSmallImage() + "'"
      + ", isDeleted='" + getIsDeleted() + "'"
      + "}";
  }
}
