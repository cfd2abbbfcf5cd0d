/*
 * Gson model of driving results for one period: score, mileage, driving time, acceleration,
 * deceleration and speeding figures with their maxima, the previous period's score, a rank, pips
 * and a message. DrivingStatistics extends it and adds a start and end date.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.Duration;

public class DrivingScore extends BaseItem {
    @SerializedName("score")
    protected double score;
    @SerializedName("mileage")
    protected int mileage;
    @SerializedName("drivingTimeSeconds")
    protected Duration drivingTime;
    @SerializedName("accelerationCount")
    protected int accelerationCount;
    @SerializedName("accelerationCountMax")
    protected int accelerationCountMax;
    @SerializedName("decelerationCount")
    protected int decelerationCount;
    @SerializedName("decelerationCountMax")
    protected int decelerationCountMax;
    @SerializedName("speedingTimeSeconds")
    protected Duration speedingTime;
    @SerializedName("speedingTimeMaxSeconds")
    protected Duration speedingTimeMax;
    /**
     * Boxed, so it is null when the JSON gives no previous score, while the primitive score falls
     * back to 0.
     */
    @SerializedName("previousPeriodScore")
    protected Double previousPeriodScore;
    @SerializedName("rank")
    protected DrivingRank rank;
    @SerializedName("pips")
    protected int pips;

    @SerializedName("motivationalMessage")
    private MotivationalMessage2 motivationalMessage;

    /**
     * Renders the object as JSON with a new Gson instance, so the output uses the serialized key
     * names, such as drivingTimeSeconds.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
