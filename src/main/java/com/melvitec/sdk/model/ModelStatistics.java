/*
 * Adds a boxed count from the count JSON property to the ModelBase fields and keeps the id-only
 * equality of its base class.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ModelStatistics extends ModelBase {


    @SerializedName("count")
    private Integer count;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match keeps a ModelStatistics from equalling a Model or ModelBase with
        // the same id, so they can share a set without merging.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ModelBase that = (ModelStatistics) o;
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Null when the count property is missing; unbox only after a null check.
     */
    public Integer getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "ModelStatistics {" + "id='" + getId() + '\'' + ", name='" + getName() + '\'' +
                ", brandId='" + getBrandId() + '\'' + ", image='" + getImage() + '\'' + ", isDeleted='" + getIsDeleted() + '\'' +
                ", count='" + getCount() + '\'' + "}";
    }
}
