/*
 * Read-only Gson model of one row of a maintenance grid: an id, a name, a number, and boxed
 * mileage and month values. It has no setters, so values arrive only through deserialization.
 * Equality and hashing rest on the id alone, so two rows with the same id but different names or
 * mileages count as equal in sets and maps.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class MaintenanceGridItem implements Serializable {


    @SerializedName("id")
    private String id;
    /**
     * Boxed Integers, so an absent JSON value stays null rather than 0; unbox only after a null
     * check.
     */
    @SerializedName("mileageEnd")
    private Integer mileageEnd;
    @SerializedName("mileageStart")
    private Integer mileageStart;
    @SerializedName("monthCount")
    private Integer monthCount;
    @SerializedName("name")
    private String name;
    @SerializedName("number")
    private Integer number;

    public Integer getMileageEnd() {
        return mileageEnd;
    }

    public Integer getMileageStart() {
        return mileageStart;
    }

    public Integer getMonthCount() {
        return monthCount;
    }

    public String getName() {
        return name;
    }

    public Integer getNumber() {
        return number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison rather than instanceof keeps any subclass instance from equalling an
        // item.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MaintenanceGridItem that = (MaintenanceGridItem) o;
        // Objects.equals treats two null ids as equal, so all rows without an id compare equal to
        // each other.
        return Objects.equals(getId(), that.getId());
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Built from the id alone to stay consistent with equals; a null id goes through
        // Arrays.hashCode as 31 * 1 + 0 = 31.
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        return "MaintenanceGridItem {" + "id='" + getId() + '\'' + ", name='" + getName() + '\'' +
                ", number='" + getNumber() + '\'' + ", mileageStart='" + getMileageStart() + '\'' +
                ", mileageEnd='" + getMileageEnd() + '\'' + ", monthCount='" + getMonthCount() + '\'' + "}";
    }
}
