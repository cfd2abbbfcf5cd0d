/*
 * Holds open flags for each door, the trunk and the hood, plus the central lock flag, all read
 * from JSON. Alias getters expose the same fields a second time under other names. Every flag is a
 * nullable Boolean, so null means the payload left it out. getAnyDoorOpen folds the four door
 * flags into one three-state answer, and getRoof always answers null. Only the trunk flag has a
 * setter.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoorStatus implements Serializable {

    @SerializedName("centralLock")
    private Boolean centralLock;

    @SerializedName("driver")
    private Boolean driver;

    @SerializedName("passenger")
    private Boolean passenger;

    @SerializedName("leftRear")
    private Boolean leftRear;

    @SerializedName("rightRear")
    private Boolean rightRear;

    @SerializedName("trunk")
    private Boolean trunk;

    @SerializedName("hood")
    private Boolean hood;

    public Boolean getCentralLock() {
        return centralLock;
    }

    public Boolean getDriver() {
        return driver;
    }

    public Boolean getHood() {
        return hood;
    }

    public Boolean getLeftRear() {
        return leftRear;
    }

    public Boolean getPassenger() {
        return passenger;
    }

    public Boolean getRightRear() {
        return rightRear;
    }

    public Boolean getTrunk() {
        return trunk;
    }


    /**
     * The trunk flag is the only one that can change after parsing. Neither the alias getters nor
     * getAnyDoorOpen read it, so a new value shows only in getTrunk and toString.
     */
    public void setTrunk(Boolean trunk) {
        this.trunk = trunk;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DoorStatus {");
        builder.append("centralLock='").append(getCentralLock()).append("'");
        builder.append(", driver='").append(getDriver()).append("'");
        builder.append(", passenger='").append(getPassenger()).append("'");
        builder.append(", leftRear='").append(getLeftRear()).append("'");
        builder.append(", rightRear='").append(getRightRear()).append("'");
        builder.append(", trunk='").append(getTrunk()).append("'");
        builder.append(", hood='").append(getHood()).append("'");
        builder.append("}");
        return builder.toString();
    }

    // The names the vehicle status tile reads the doors by.

    public Boolean getDriverDoor() {
        return driver;
    }

    public Boolean getPassengerDoor() {
        return passenger;
    }

    public Boolean getRearLeftDoor() {
        return leftRear;
    }

    public Boolean getRearRightDoor() {
        return rightRear;
    }

    /**
     * The sunroof state. None of the reported flags describes the roof, so this is always null
     * (not reported).
     */
    public Boolean getRoof() {
        return null;
    }

    /**
     * Returns the centralLock field, the same value getCentralLock gives, and null when the
     * payload omits it.
     */
    public Boolean getLocked() {
        return centralLock;
    }

    /**
     * Whether one of the four doors is open: null when none of them is reported, TRUE when one
     * reports open, FALSE otherwise.
     */
    public Boolean getAnyDoorOpen() {
        // The result is null only when all four doors are null; the trunk and hood play no part in
        // this check.
        if (driver == null && passenger == null && leftRear == null && rightRear == null) {
            return null;
        }
        // Once any door is reported, a null door counts as not open. For example, driver=null,
        // passenger=FALSE, leftRear=TRUE gives TRUE, while driver=null, passenger=FALSE and the
        // rest null gives FALSE.
        return Boolean.TRUE.equals(driver) || Boolean.TRUE.equals(passenger)
                || Boolean.TRUE.equals(leftRear) || Boolean.TRUE.equals(rightRear);
    }
}
