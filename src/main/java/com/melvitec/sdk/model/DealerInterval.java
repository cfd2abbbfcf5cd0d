/*
 * Pairs a minute count with a flag telling whether the dealer's own interval is used, both read
 * from JSON as boxed values.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Интервал записи к дилеру
 */
public class DealerInterval implements Serializable {

    /**
     * Количество минут
     */
    @SerializedName("minutes")
    private Integer minutes;

    /**
     * Признак использования собственного интервала
     */
    @SerializedName("useCustom")
    private Boolean useCustom;

    @Override
    public String toString() {
        return "DealerInterval {" +
                "minutes=\'" + getMinutes() + '\'' +
                ", useCustom=\'" + getUseCustom() + '\'' +
                '}';
    }

    /**
     * Returns null when "minutes" is absent; unboxing that to int throws NullPointerException.
     */
    public Integer getMinutes() {
        return minutes;
    }

    /**
     * Also null when absent, so test it with Boolean.TRUE.equals rather than by unboxing.
     */
    public Boolean getUseCustom() {
        return useCustom;
    }
}
