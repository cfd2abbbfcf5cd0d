/*
 * Driving statistics for one period, read by Gson from JSON keys named like the fields. They cover
 * acceleration and deceleration counts with their maxima, driving and speeding times in seconds,
 * mileage, score, score maximum, previous period's score, rank and pips. Every field is boxed and
 * has only a getter, so keys missing from the JSON stay null and callers must check before
 * unboxing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one. The class is
 * not final, so other types may extend it and inherit these fields and getters.
 */
public class StatisticsBase implements Serializable {
	@SerializedName("accelerationCount")
	private Integer accelerationCount;
	@SerializedName("accelerationCountMax")
	private Integer accelerationCountMax;
	@SerializedName("decelerationCount")
	private Integer decelerationCount;
	@SerializedName("decelerationCountMax")
	private Integer decelerationCountMax;
	@SerializedName("drivingTimeSeconds")
	private Integer drivingTimeSeconds;
	@SerializedName("mileage")
	private Integer mileage;
	@SerializedName("pips")
	private Integer pips;
	/**
	 * Double, like score and scoreMax, so fractional scores are kept; the counts and times are
	 * Integer.
	 */
	@SerializedName("previousPeriodScore")
	private Double previousPeriodScore;
	@SerializedName("rank")
	private Integer rank;
	@SerializedName("score")
	private Double score;
	@SerializedName("scoreMax")
	private Double scoreMax;
	@SerializedName("speedingTimeMaxSeconds")
	private Integer speedingTimeMaxSeconds;
	@SerializedName("speedingTimeSeconds")
	private Integer speedingTimeSeconds;
	public Integer getAccelerationCount() {
		return this.accelerationCount;
	}
	public Integer getAccelerationCountMax() {
		return this.accelerationCountMax;
	}
	public Integer getDecelerationCount() {
		return this.decelerationCount;
	}
	public Integer getDecelerationCountMax() {
		return this.decelerationCountMax;
	}
	public Integer getDrivingTimeSeconds() {
		return this.drivingTimeSeconds;
	}
	public Integer getMileage() {
		return this.mileage;
	}
	public Integer getPips() {
		return this.pips;
	}
	public Double getPreviousPeriodScore() {
		return this.previousPeriodScore;
	}
	public Integer getRank() {
		return this.rank;
	}
	public Double getScore() {
		return this.score;
	}
	public Double getScoreMax() {
		return this.scoreMax;
	}
	public Integer getSpeedingTimeMaxSeconds() {
		return this.speedingTimeMaxSeconds;
	}
	public Integer getSpeedingTimeSeconds() {
		return this.speedingTimeSeconds;
	}
	/**
	 * Prints the fields in a different order from their declaration, starting with score and
	 * mileage; each value sits in single quotes, so a missing one shows as 'null'.
	 */
	public String toString() {
		return "StatisticsBase {" + 
			"score='" + getScore() + "'" + 
			", mileage='" + getMileage() + "'" + 
			", drivingTimeSeconds='" + getDrivingTimeSeconds() + "'" + 
			", accelerationCount='" + getAccelerationCount() + "'" + 
			", accelerationCountMax='" + getAccelerationCountMax() + "'" + 
			", decelerationCount='" + getDecelerationCount() + "'" + 
			", decelerationCountMax='" + getDecelerationCountMax() + "'" + 
			", speedingTimeSeconds='" + getSpeedingTimeSeconds() + "'" + 
			", speedingTimeMaxSeconds='" + getSpeedingTimeMaxSeconds() + "'" + 
			", previousPeriodScore='" + getPreviousPeriodScore() + "'" + 
			", rank='" + getRank() + "'" + 
			", pips='" + getPips() + "'" + 
			", scoreMax='" + getScoreMax() + "'" + 
			"}";
	}
}
