package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.b;
import org.threeten.bp.k_2;

/**
 * Opening hours for one weekday; b and k_2 need Gson adapters, and any field left out of the JSON
 * stays null.
 */
public class WorkingDay implements Serializable {

	@SerializedName("dayOfWeek")
	private b dayOfWeek;

	@SerializedName("startTime")
	private k_2 startTime;

	@SerializedName("endTime")
	private k_2 endTime;

	public WorkingDay() {
	}

	public b getDayOfWeek() {
		return dayOfWeek;
	}

	public k_2 getEndTime() {
		return endTime;
	}

	public k_2 getStartTime() {
		return startTime;
	}

	@Override
	public String toString() {
		return "WorkingDay {" +
				"dayOfWeek='" + getDayOfWeek() + '\'' +
				", startTime='" + getStartTime() + '\'' +
				", endTime='" + getEndTime() + '\'' +
				'}';
	}
}
