/*
 * One point of a score chart: a date, a numeric score with its ScoreLevel, counts of acceleration
 * and deceleration events, seconds of speeding, and a mileage value. Every field comes from JSON,
 * and only date and score have setters; the other fields have getters only. Every value is boxed
 * and may be null when its key is missing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class ScoreChartValue implements Serializable {
    @SerializedName("date")
    private Instant date;

    @SerializedName("score")
    private Double score;

    @SerializedName("level")
    private ScoreLevel level;

    @SerializedName("accelerationCount")
    private Integer accelerationCount;

    @SerializedName("decelerationCount")
    private Integer decelerationCount;

    /**
     * Held in whole seconds as an Integer, so fractions of a second cannot be stored.
     */
    @SerializedName("speedingTimeSeconds")
    private Integer speedingTimeSeconds;

    @SerializedName("mileage")
    private Integer mileage;

    /**
     * Gets date
     * <p>
     *
     * @return Date
     **/
    public Instant getDate() {
        return this.date;
    }

    public Integer getAccelerationCount() {
        return this.accelerationCount;
    }

    public Integer getDecelerationCount() {
        return this.decelerationCount;
    }

    public ScoreLevel getLevel() {
        return this.level;
    }

    public Integer getMileage() {
        return this.mileage;
    }

    /**
     * Gets score
     * <p>
     *
     * @return Score
     **/
    public Double getScore() {
        return this.score;
    }

    public Integer getSpeedingTimeSeconds() {
        return this.speedingTimeSeconds;
    }

    public void setDate(Instant date) {
        this.date = date;
    }

    public void setScore(Double score) {
        // Score is a Double, so unboxing a missing score into a double throws
        // NullPointerException.
        this.score = score;
    }

    @Override
    public String toString() {
        return "ScoreChartValue {" +
                "date='" + getDate() + '\'' +
                ", score='" + getScore() + '\'' +
                ", level='" + getLevel() + '\'' +
                ", accelerationCount='" + getAccelerationCount() + '\'' +
                ", decelerationCount='" + getDecelerationCount() + '\'' +
                ", speedingTimeSeconds='" + getSpeedingTimeSeconds() + '\'' +
                ", mileage='" + getMileage() + '\'' +
                '}';
    }
}
