/*
 * Daily driving statistics: the shared counters and scores of StatisticsBase plus a score chart
 * and a motivational message, all read by Gson. toString builds one line from the inherited
 * getters first, followed by the two fields declared here.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyStatistics extends StatisticsBase {
    /**
     * Null when the key is absent; otherwise it holds the ScoreChartValue points in the order they
     * appear in the JSON array.
     */
    @SerializedName("scoreChart")
    private List<ScoreChartValue> scoreChart;
    /**
     * A single nested object, not a list. A JSON null or a missing key leaves it null.
     */
    @SerializedName("motivationalMessage")
    private MotivationalMessage motivationalMessage;

    /**
     * Points of the graphic reflecting driver's daily score
     * @return List<ScoreChartValue>
     */
    public List<ScoreChartValue> getScoreChart() {
        return scoreChart;
    }

    /**
     * Motivational message based on driver's score
     * @return MotivationalMessage
     */
    public MotivationalMessage getMotivationalMessage() {
        return motivationalMessage;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DailyStatistics {");
        // The thirteen inherited values are read through StatisticsBase getters before the two
        // local fields are added.
        sb.append("score='").append(getScore()).append("'");
        sb.append(", mileage='").append(getMileage()).append("'");
        sb.append(", drivingTimeSeconds='").append(getDrivingTimeSeconds()).append("'");
        sb.append(", accelerationCount='").append(getAccelerationCount()).append("'");
        sb.append(", accelerationCountMax='").append(getAccelerationCountMax()).append("'");
        sb.append(", decelerationCount='").append(getDecelerationCount()).append("'");
        sb.append(", decelerationCountMax='").append(getDecelerationCountMax()).append("'");
        sb.append(", speedingTimeSeconds='").append(getSpeedingTimeSeconds()).append("'");
        sb.append(", speedingTimeMaxSeconds='").append(getSpeedingTimeMaxSeconds()).append("'");
        sb.append(", previousPeriodScore='").append(getPreviousPeriodScore()).append("'");
        sb.append(", rank='").append(getRank()).append("'");
        sb.append(", pips='").append(getPips()).append("'");
        sb.append(", scoreMax='").append(getScoreMax()).append("'");
        sb.append(", scoreChart='").append(getScoreChart()).append("'");
        sb.append(", motivationalMessage='").append(getMotivationalMessage()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
