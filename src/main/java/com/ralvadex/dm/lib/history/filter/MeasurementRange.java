package com.ralvadex.dm.lib.history.filter;

/**
 * Boxed fields: any of low, high or average may be null when not set, so callers must check before
 * unboxing.
 */
public class MeasurementRange {
    private Float low;
    private Float high;
    private Float average;

    public Float getLow() {
        return low;
    }

    public Float getHigh() {
        return high;
    }

    public Float getAverage() {
        return average;
    }

    public void setLow(Float low) {
        this.low = low;
    }

    public void setHigh(Float high) {
        this.high = high;
    }

    public void setAverage(Float average) {
        this.average = average;
    }
}
