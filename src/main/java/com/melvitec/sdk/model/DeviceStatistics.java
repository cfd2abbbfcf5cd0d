/*
 * Holds a device's driving statistics for one period, as read from JSON by Gson through the
 * serialized names. It adds a start date, an end date and a motivational message to the counters
 * it inherits from StatisticsBase. The class has no setters or constructor, so its own fields get
 * their values only from deserialization.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.Instant;

/**
 * Class describes information about statistics of device
 */
public class DeviceStatistics extends StatisticsBase {

    //******** MEMBERS **********

    @SerializedName(value = "endDate")
    private Instant endDate;

    /**
     * Gson leaves this null when the response has no "motivationalMessage" key.
     */
    @SerializedName(value = "motivationalMessage")
    private MotivationalMessage motivationalMessage;

    /**
     * Nothing here checks that startDate comes before endDate.
     */
    @SerializedName(value = "startDate")
    private Instant startDate;

    //******** METHODS **********

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Inherited getters are printed first, then this class's dates and message; each value is
        // quoted, so a missing one shows as 'null'.
        return "DeviceStatistics {" +
                "score='" + getScore() + '\'' +
                ", mileage='" + getMileage() + '\'' +
                ", drivingTimeSeconds='" + getDrivingTimeSeconds() + '\'' +
                ", accelerationCount='" + getAccelerationCount() + '\'' +
                ", accelerationCountMax='" + getAccelerationCountMax() + '\'' +
                ", decelerationCount='" + getDecelerationCount() + '\'' +
                ", decelerationCountMax='" + getDecelerationCountMax() + '\'' +
                ", speedingTimeSeconds='" + getSpeedingTimeSeconds() + '\'' +
                ", speedingTimeMaxSeconds='" + getSpeedingTimeMaxSeconds() + '\'' +
                ", previousPeriodScore='" + getPreviousPeriodScore() + '\'' +
                ", rank='" + getRank() + '\'' +
                ", pips='" + getPips() + '\'' +
                ", scoreMax='" + getScoreMax() + '\'' +
                ", startDate='" + getStartDate() + '\'' +
                ", endDate='" + getEndDate() + '\'' +
                ", motivationalMessage='" + getMotivationalMessage() + '\'' +
                '}';
    }

    /**
     * Returns information about end date of statistics
     * @return date
     */
    public Instant getEndDate() {
        // Returns the stored Instant unchanged, or null if the key was absent.
        return endDate;
    }

    /**
     * Returns information about motivational message of device statistics
     * @return motivational message
     */
    public MotivationalMessage getMotivationalMessage() {
        return motivationalMessage;
    }

    /**
     * Returns information about start date of statistics
     * @return date
     */
    public Instant getStartDate() {
        return startDate;
    }
}
