/*
 * Mileage range parameters held in public mutable fields: the minimum and maximum bounds, a start
 * and end selection, and a flag set when either bound exists.
 */
package com.melvitec.sdk.model;

import java.io.Serializable;

public class StockMileagesParams implements Serializable {
    public boolean isAvailable;
    public Integer minMileage;
    public Integer maxMileage;
    public Integer startMileage;
    public Integer endMileage;

    /**
     * isAvailable is true when at least one of minMileage and maxMileage is non-null. For example,
     * (null, null, 1000, 5000) gives false, and (0, null, null, null) gives true because 0 is not
     * null.
     */
    public StockMileagesParams(Integer minMileage, Integer maxMileage, Integer startMileage, Integer endMileage) {
        boolean available;
        if (maxMileage == null && minMileage == null) {
            available = false;
        } else {
            available = true;
        }
        this.isAvailable = available;
        this.minMileage = minMileage;
        this.maxMileage = maxMileage;
        this.startMileage = startMileage;
        this.endMileage = endMileage;
    }

    /**
     * Compares the four mileage values null-safely, with two nulls counting as equal. isAvailable
     * is not compared, though at construction it depends only on the min and max values, which
     * are.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        StockMileagesParams other = (StockMileagesParams) obj;
        if (this.minMileage != null ? !this.minMileage.equals(other.minMileage) : other.minMileage != null) {
            return false;
        }
        if (this.maxMileage != null ? !this.maxMileage.equals(other.maxMileage) : other.maxMileage != null) {
            return false;
        }
        if (this.startMileage != null ? !this.startMileage.equals(other.startMileage) : other.startMileage != null) {
            return false;
        }
        Integer endMileage = this.endMileage;
        if (endMileage != null) {
            return endMileage.equals(other.endMileage);
        }
        return other.endMileage == null;
    }
}
