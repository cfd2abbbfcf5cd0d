/*
 * Vehicle model record that extends ModelBase with a nested Brand and a from/to year range. copy
 * produces a separate object: the brand and image are duplicated through their own copy methods
 * when present, while strings, Integers and the Boolean flag are shared because they are
 * immutable. Equality and hashing use only the inherited id, matching ModelBase.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Model extends ModelBase {


    @SerializedName("brand")
    private Brand brand;
    /**
     * Boxed years, so either end of the range can be null; nothing here checks fromYear against
     * toYear.
     */
    @SerializedName("fromYear")
    private Integer fromYear;
    @SerializedName("toYear")
    private Integer toYear;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match means a Model never equals a ModelStatistics or a plain ModelBase
        // carrying the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ModelBase that = (Model) o;
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public Model copy() {
        Model result = new Model();
        // The null checks before copy keep a missing brand or image as null instead of throwing
        // NullPointerException.
        result.setBrand(getBrand() != null ? getBrand().copy() : null);
        result.setFromYear(getFromYear());
        result.setToYear(getToYear());
        result.setBrandId(getBrandId());
        result.setId(getId());
        result.setImage(getImage() != null ? getImage().copy() : null);
        result.setIsDeleted(getIsDeleted());
        result.setName(getName());
        return result;
    }

    public Brand getBrand() {
        return brand;
    }

    public Integer getFromYear() {
        return fromYear;
    }

    public Integer getToYear() {
        return toYear;
    }

    @Override
    public String toString() {
        // Lists the ModelBase fields through the inherited getters, then the years and the brand's
        // own toString.
        return "Model {" + "id='" + getId() + '\'' + ", name='" + getName() + '\'' +
                ", brandId='" + getBrandId() + '\'' + ", image='" + getImage() + '\'' +
                ", isDeleted='" + getIsDeleted() + '\'' + ", fromYear='" + getFromYear() + '\'' +
                ", toYear='" + getToYear() + '\'' + ", brand='" + getBrand() + '\'' + "}";
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setFromYear(Integer fromYear) {
        this.fromYear = fromYear;
    }

    public void setToYear(Integer toYear) {
        this.toYear = toYear;
    }
}
