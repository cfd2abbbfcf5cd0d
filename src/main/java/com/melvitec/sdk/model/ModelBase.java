/*
 * Base model record with an id, a name, a brand id, an image and a deleted flag, all settable;
 * Model and ModelStatistics extend it. Identity is the id alone: equals and hashCode ignore every
 * other field, so renaming a model or changing its image leaves it equal to its earlier state. The
 * subclasses repeat the same id-only rule.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class ModelBase implements Serializable {


    @SerializedName("brandId")
    private String brandId;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private ImageInfo image;
    /**
     * Boxed Boolean, so null means the flag was not sent, which is distinct from false.
     */
    @SerializedName("isDeleted")
    private Boolean isDeleted;
    @SerializedName("name")
    private String name;

    public String getBrandId() {
        return brandId;
    }

    public ImageInfo getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so a subclass instance with the same id is not equal to
        // a ModelBase.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ModelBase that = (ModelBase) o;
        // Null ids compare equal, so two models without an id are equal and both hash to 31.
        return Objects.equals(getId(), that.getId());
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Uses only the id to stay consistent with equals.
        return Objects.hash(getId());
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ModelBase {" + "id='" + getId() + '\'' + ", name='" + getName() + '\'' +
                ", brandId='" + getBrandId() + '\'' + ", image='" + getImage() + '\'' +
                ", isDeleted='" + getIsDeleted() + '\'' + "}";
    }
}
