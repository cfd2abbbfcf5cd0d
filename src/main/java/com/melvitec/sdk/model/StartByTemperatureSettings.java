/*
 * Settings for starting on a temperature threshold, with a separate enabled flag and value for the
 * high limit and the low limit, mapped to JSON keys of the same names. Only the two flags have
 * setters. After construction the thresholds can be switched on or off, but their values stay as
 * Gson or the four-argument constructor set them.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StartByTemperatureSettings implements Serializable {
	@SerializedName("highTemperatureEnabled")
	private Boolean highTemperatureEnabled;
	@SerializedName("highTemperatureValue")
	private Integer highTemperatureValue;
	@SerializedName("lowTemperatureEnabled")
	private Boolean lowTemperatureEnabled;
	@SerializedName("lowTemperatureValue")
	private Integer lowTemperatureValue;
	public StartByTemperatureSettings() {
	}
	public Integer getHighTemperatureValue() {
		return this.highTemperatureValue;
	}
	public Integer getLowTemperatureValue() {
		return this.lowTemperatureValue;
	}
	public Boolean getHighTemperatureEnabled() {
		return this.highTemperatureEnabled;
	}
	public Boolean getLowTemperatureEnabled() {
		return this.lowTemperatureEnabled;
	}
	/**
	 * Changes only the flag; highTemperatureValue keeps whatever it held, so switching the flag
	 * off and on again leaves the same value in place.
	 */
	public void setHighTemperatureEnabled(Boolean highTemperatureEnabled) { this.highTemperatureEnabled = highTemperatureEnabled; }
	public void setLowTemperatureEnabled(Boolean lowTemperatureEnabled) { this.lowTemperatureEnabled = lowTemperatureEnabled; }
	public String toString() {
		return "StartByTemperatureSettings {" + 
			"highTemperatureEnabled='" + getHighTemperatureEnabled() + "'" + 
			", highTemperatureValue='" + getHighTemperatureValue() + "'" + 
			", lowTemperatureEnabled='" + getLowTemperatureEnabled() + "'" + 
			", lowTemperatureValue='" + getLowTemperatureValue() + "'" + 
			"}";
	}
	/**
	 * Takes the values in the same high-then-low order that toString prints them, each flag before
	 * its value.
	 */
	public StartByTemperatureSettings(Boolean highTemperatureEnabled, Integer highTemperatureValue, Boolean lowTemperatureEnabled, Integer lowTemperatureValue) {
		this.highTemperatureEnabled = highTemperatureEnabled;
		this.highTemperatureValue = highTemperatureValue;
		this.lowTemperatureEnabled = lowTemperatureEnabled;
		this.lowTemperatureValue = lowTemperatureValue;
	}
}
