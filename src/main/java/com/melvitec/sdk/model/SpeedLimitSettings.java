/*
 * Speed-limit settings with an enabled flag, an editable flag and a numeric value. Gson fills them
 * through the no-argument constructor, and client code builds one with the three-argument
 * constructor.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpeedLimitSettings implements Serializable {
	@SerializedName("enabled")
	private Boolean enabled;
	@SerializedName("editable")
	private Boolean editable;
	@SerializedName("value")
	private Integer value;
	
	public SpeedLimitSettings() {
	}
	public Integer getValue() {
		return this.value;
	}
	public Boolean getEditable() {
		return this.editable;
	}
	public Boolean getEnabled() {
		return this.enabled;
	}
	public String toString() {
		return "SpeedLimitSettings {" + 
			"enabled='" + getEnabled() + "'" + 
			", editable='" + getEditable() + "'" + 
			", value='" + getValue() + "'" + 
			"}";
	}
	/**
	 * Arguments go straight into the fields with no checks, so any of them may be null.
	 */
	public SpeedLimitSettings(Boolean enabled, Boolean editable, Integer value) {
		this.enabled = enabled;
		this.editable = editable;
		this.value = value;
	}
}
