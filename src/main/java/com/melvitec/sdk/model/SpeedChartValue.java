/*
 * One time-and-value point, filled by Gson from the "time" and "value" keys and exposed read-only
 * through getters.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.LocalTime;

public class SpeedChartValue implements Serializable {
	@SerializedName("time")
	private LocalTime time;
	/**
	 * Boxed, so a point whose JSON lacks "value" reads back as null rather than 0.
	 */
	@SerializedName("value")
	private Integer value;
	public SpeedChartValue() {
	}
	public LocalTime getTime() {
		return this.time;
	}
	public Integer getValue() {
		return this.value;
	}
	public String toString() {
		return "SpeedChartValue {" + 
			"time='" + getTime() + "'" + 
			", value='" + getValue() + "'" + 
			"}";
	}
}
