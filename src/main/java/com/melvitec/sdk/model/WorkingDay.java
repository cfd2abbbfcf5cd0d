package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.OffsetTime;

/**
 * Opening hours for one weekday; b and k_2 need Gson adapters, and any field left out of the JSON
 * stays null.
 */
public class WorkingDay implements Serializable {

	@SerializedName("dayOfWeek")
	private DayOfWeek dayOfWeek;

	@SerializedName("startTime")
	private OffsetTime startTime;

	@SerializedName("endTime")
	private OffsetTime endTime;

	public WorkingDay() {
	}

	public DayOfWeek getDayOfWeek() {
		return dayOfWeek;
	}

	public OffsetTime getEndTime() {
		return endTime;
	}

	public OffsetTime getStartTime() {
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
