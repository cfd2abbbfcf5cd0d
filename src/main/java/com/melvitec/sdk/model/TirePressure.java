/*
 * Reports the tire pressure of each of the four wheels plus an overall status, with each wheel as
 * a TirePressureInfo read from JSON by Gson. Every reading is exposed twice: under getters that
 * match the JSON keys and under a second set of aliases. Both sets return the same field, so a
 * value seen through one always matches the other.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TirePressure implements Serializable {

    @SerializedName("leftFore")
    private TirePressureInfo leftFore;

    @SerializedName("leftRear")
    private TirePressureInfo leftRear;

    /**
     * The overall status is received as its own value and is not computed from the four wheels
     * here.
     */
    @SerializedName("overallStatus")
    private TirePressureStatusType overallStatus;

    @SerializedName("rightFore")
    private TirePressureInfo rightFore;

    @SerializedName("rightRear")
    private TirePressureInfo rightRear;

    public TirePressureInfo getLeftFore() {
        return leftFore;
    }

    public TirePressureInfo getLeftRear() {
        return leftRear;
    }

    public TirePressureStatusType getOverallStatus() {
        return overallStatus;
    }

    public TirePressureInfo getRightFore() {
        return rightFore;
    }

    public TirePressureInfo getRightRear() {
        return rightRear;
    }

    @Override
    public String toString() {
        return "TirePressure {" +
                "leftFore='" + getLeftFore() + '\'' +
                ", rightFore='" + getRightFore() + '\'' +
                ", leftRear='" + getLeftRear() + '\'' +
                ", rightRear='" + getRightRear() + '\'' +
                ", overallStatus='" + getOverallStatus() + '\'' +
                '}';
    }

    // The names the dashboard tiles read the readings by.

    public TirePressureStatusType getStatus() {
        return overallStatus;
    }

    /**
     * Fore maps to front: getFrontLeft returns the leftFore reading, and getRearLeft returns
     * leftRear.
     */
    public TirePressureInfo getFrontLeft() {
        return leftFore;
    }

    public TirePressureInfo getFrontRight() {
        return rightFore;
    }

    public TirePressureInfo getRearLeft() {
        return leftRear;
    }

    public TirePressureInfo getRearRight() {
        return rightRear;
    }
}
