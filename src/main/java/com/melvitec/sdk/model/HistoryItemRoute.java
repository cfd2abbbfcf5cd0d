/*
 * A route entry in the history that adds driving figures to HistoryItem: its endpoints, distance,
 * speed, event counts, speeding time, rank and score. Several figures come paired with a Max
 * counterpart, so a value can be set against its ceiling. None of the fields has a setter; Gson
 * fills them from the annotated keys, and the getters only read them back.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class HistoryItemRoute extends HistoryItem {
    /**
     * The acceleration count pairs with accelerationCountMax, and deceleration works the same way.
     * With 3 and 10, dividing the two Integers gives 0, so cast to double first to get 0.3. Both
     * values are boxed and are null when absent.
     */
    @SerializedName("accelerationCount")
    private Integer accelerationCount;
    @SerializedName("accelerationCountMax")
    private Integer accelerationCountMax;
    @SerializedName("averageSpeed")
    private Integer averageSpeed;
    @SerializedName("decelerationCount")
    private Integer decelerationCount;
    @SerializedName("decelerationCountMax")
    private Integer decelerationCountMax;
    @SerializedName("distance")
    private Integer distance;
    @SerializedName("finish")
    private DirectionLocation finish;
    @SerializedName("pips")
    private Integer pips;
    @SerializedName("rank")
    private Integer rank;
    /**
     * The score and scoreMax are Doubles, so their ratio needs no cast; for example, 7.5 of 10.0
     * gives 0.75.
     */
    @SerializedName("score")
    private Double score;
    @SerializedName("scoreMax")
    private Double scoreMax;
    /**
     * Both speeding times count seconds, so 150 against a maximum of 600 means two and a half out
     * of ten minutes.
     */
    @SerializedName("speedingTimeMaxSeconds")
    private Integer speedingTimeMaxSeconds;
    @SerializedName("speedingTimeSeconds")
    private Integer speedingTimeSeconds;
    /**
     * The start and finish are DirectionLocation values, unlike the plain Coordinate ends of a
     * towing entry.
     */
    @SerializedName("start")
    private DirectionLocation start;

    /**
     * Gets rank
     * @return rank
     */
    public Integer getRank() {
        return rank;
    }

    /**
     * Gets score
     * @return score
     */
    public Double getScore() {
        return score;
    }

    /**
     * Gets scoreMax
     * @return scoreMax
     */
    public Double getScoreMax() {
        return scoreMax;
    }

    /**
     * Gets speedingTimeMaxSeconds
     * 
     * @return speedingTimeMaxSeconds
     */
    public Integer getSpeedingTimeMaxSeconds() {
        return speedingTimeMaxSeconds;
    }

    /**
     * Gets speedingTimeSeconds
     * @return speedingTimeSeconds
     */
    public Integer getSpeedingTimeSeconds() {
        return speedingTimeSeconds;
    }

    /**
     * Gets start
     * @return start
     */
    public DirectionLocation getStart() {
        return start;
    }

    /**
     * Gets accelerationCount
     * @return accelerationCount
     */
    public Integer getAccelerationCount() {
        return accelerationCount;
    }

    /**
     * Gets accelerationCountMax
     * @return accelerationCountMax
     */
    public Integer getAccelerationCountMax() {
        return accelerationCountMax;
    }

    /**
     * Gets averageSpeed
     * @return averageSpeed
     */
    public Integer getAverageSpeed() {
        return averageSpeed;
    }

    /**
     * The text lists only the fields declared here, in an order that differs from their
     * declaration, and leaves out the inherited HistoryItem fields.
     */
    @Override
    public String toString() {
        return "HistoryItemRoute {" +
               "accelerationCountMax='" + getAccelerationCountMax() + "'" +
               ", decelerationCount='" + getDecelerationCount() + "'" +
               ", accelerationCount='" + getAccelerationCount() + "'" +
               ", start='" + getStart() + "'" +
               ", pips='" + getPips() + "'" +
               ", speedingTimeSeconds='" + getSpeedingTimeSeconds() + "'" +
               ", averageSpeed='" + getAverageSpeed() + "'" +
               ", rank='" + getRank() + "'" +
               ", distance='" + getDistance() + "'" +
               ", finish='" + getFinish() + "'" +
               ", decelerationCountMax='" + getDecelerationCountMax() + "'" +
               ", score='" + getScore() + "'" +
               ", speedingTimeMaxSeconds='" + getSpeedingTimeMaxSeconds() + "'" +
               ", scoreMax='" + getScoreMax() + "'" +
               '}';
    }

    /**
     * Gets decelerationCount
     * @return decelerationCount
     */
    public Integer getDecelerationCount() {
        return decelerationCount;
    }

    /**
     * Gets decelerationCountMax
     * @return decelerationCountMax
     */
    public Integer getDecelerationCountMax() {
        return decelerationCountMax;
    }

    /**
     * Gets distance
     * @return distance
     */
    public Integer getDistance() {
        return distance;
    }

    /**
     * Gets finish
     * @return finish
     */
    public DirectionLocation getFinish() {
        return finish;
    }

    /**
     * Gets pips
     * @return pips
     */
    public Integer getPips() {
        return pips;
    }
}
