/*
 * Price range parameters held in public mutable fields: minimum and maximum bounds, a start and
 * end selection, and a flag set at construction when either bound is present.
 */
package com.melvitec.sdk.model;

import java.io.Serializable;

public class StockPriceParams implements Serializable {
    public boolean isAvailable;

    public Integer minPrice;
    public Integer maxPrice;
    public Integer startPrice;
    public Integer endPrice;

    /**
     * For example, (null, 50000, null, null) sets isAvailable to true, while all-null bounds set
     * it to false whatever startPrice and endPrice hold.
     */
    public StockPriceParams(Integer minPrice, Integer maxPrice, Integer startPrice, Integer endPrice) {
        boolean available;
        if (maxPrice == null && minPrice == null) {
            available = false;
        } else {
            available = true;
        }
        this.isAvailable = available;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.startPrice = startPrice;
        this.endPrice = endPrice;
    }

    /**
     * Two instances are equal when all four price values match, with nulls matching nulls; the
     * last comparison returns its result directly instead of making another early return.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        StockPriceParams other = (StockPriceParams) obj;
        if (this.minPrice != null ? !this.minPrice.equals(other.minPrice) : other.minPrice != null) {
            return false;
        }
        if (this.maxPrice != null ? !this.maxPrice.equals(other.maxPrice) : other.maxPrice != null) {
            return false;
        }
        if (this.startPrice != null ? !this.startPrice.equals(other.startPrice) : other.startPrice != null) {
            return false;
        }
        Integer endPrice = this.endPrice;
        if (endPrice != null) {
            return endPrice.equals(other.endPrice);
        }
        return other.endPrice == null;
    }
}
