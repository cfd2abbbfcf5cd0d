/*
 * Bundles four nullable year bounds for a stock search into a value object whose equality and hash
 * cover every bound. The constructor sets all four public fields, and they can still be reassigned
 * later. An instance used as a hash key must therefore stay unchanged while it is stored.
 */
package com.melvitec.sdk.model;

import java.io.Serializable;

/**
 * Stock search year parameters.
 */
public class StockYearParams implements Serializable {
    public Integer minYear;
    public Integer maxYear;
    public Integer startYear;
    public Integer endYear;


    public StockYearParams(Integer minYear, Integer maxYear, Integer startYear, Integer endYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /**
     * Compares all four bounds, with null equal only to null; hashCode agrees, so equal
     * instances hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StockYearParams that = (StockYearParams) o;

        if (minYear != null ? !minYear.equals(that.minYear) : that.minYear != null) return false;
        if (maxYear != null ? !maxYear.equals(that.maxYear) : that.maxYear != null) return false;
        if (startYear != null ? !startYear.equals(that.startYear) : that.startYear != null) return false;
        return endYear != null ? endYear.equals(that.endYear) : that.endYear == null;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold with 0 for null. For bounds 2000, 2020, null, null the
        // running result goes 2000, 62020, 1922620 and ends at 59601220.
        int result = minYear != null ? minYear.hashCode() : 0;
        result = 31 * result + (maxYear != null ? maxYear.hashCode() : 0);
        result = 31 * result + (startYear != null ? startYear.hashCode() : 0);
        result = 31 * result + (endYear != null ? endYear.hashCode() : 0);
        return result;
    }
}
