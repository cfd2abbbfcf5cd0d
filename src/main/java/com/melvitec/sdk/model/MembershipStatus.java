package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Read-only Gson model of one subscription status record for a user and vehicle. It carries an
 * actuality value, the selected plan, the payment time, and start, finish and prolongation
 * instants. With no setters and only the default constructor, fields come from deserialization
 * alone and stay null when missing. MembershipStatusList carries a list of these records.
 */
public class MembershipStatus implements Serializable {


    /**
     * Uses MembershipStatusActuality, whose values differ from MembershipState: INACTIVE exists
     * here, while NONE, ABSENT and DISABLED do not.
     */
    @SerializedName("actuality")
    private MembershipStatusActuality actuality;
    @SerializedName("finishDate")
    private Instant finishDate;
    @SerializedName("paidAt")
    private Instant paidAt;
    @SerializedName("plan")
    private PlanSelection plan;
    @SerializedName("prolongationDate")
    private Instant prolongationDate;
    @SerializedName("startDate")
    private Instant startDate;
    @SerializedName("userId")
    private String userId;
    @SerializedName("vehicleId")
    private String vehicleId;

    public MembershipStatusActuality getActuality() {
        return actuality;
    }

    public Instant getFinishDate() {
        return finishDate;
    }

    public Instant getPaidAt() {
        return paidAt;
    }

    public PlanSelection getPlan() {
        return plan;
    }

    public Instant getProlongationDate() {
        return prolongationDate;
    }

    public Instant getStartDate() {
        return startDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    @Override
    public String toString() {
        // Concatenates every getter result, so null fields print as null.
        return "MembershipStatus {" + "startDate='" + getStartDate() + '\'' +
                ", vehicleId='" + getVehicleId() + '\'' + ", userId='" + getUserId() + '\'' +
                ", paidAt='" + getPaidAt() + '\'' + ", finishDate='" + getFinishDate() + '\'' +
                ", plan='" + getPlan() + '\'' + ", actuality='" + getActuality() + '\'' +
                ", prolongationDate='" + getProlongationDate() + '\'';
    }
}
