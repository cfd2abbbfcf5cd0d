package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Statistics for a period: a date, a speed chart and a motivational message, on top of the
 * StatisticsBase metrics.
 */
public class HourlyStatistics extends StatisticsBase {
    /**
     * The date uses the threeten d_2 type, so the Gson instance in use needs an adapter registered
     * for it.
     */
    @SerializedName("date")
    private Instant date;
    @SerializedName("motivationalMessage")
    private MotivationalMessage motivationalMessage;
    @SerializedName("speedChart")
    private List<SpeedChartValue> speedChart;

    /**
     * Gets date
     * @return date
     */
    public Instant getDate() {
        return date;
    }

    @Override
    public String toString() {
        // Prints the inherited StatisticsBase metrics as well as the fields added here.
        return "HourlyStatistics {" +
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
               ", date='" + getDate() + "'" +
               ", speedChart='" + getSpeedChart() + "'" +
               ", motivationalMessage='" + getMotivationalMessage() + "'" +
               '}';
    }

    /**
     * Gets motivationalMessage
     * @return motivationalMessage
     */
    public MotivationalMessage getMotivationalMessage() {
        return motivationalMessage;
    }

    /**
     * Gets speedChart
     * @return speedChart
     */
    public List<SpeedChartValue> getSpeedChart() {
        return speedChart;
    }
}
