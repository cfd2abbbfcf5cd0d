package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.d_2;

/**
 * Membership status for one user and vehicle. Every field is nullable and is filled only by
 * deserialization, since no setters exist.
 */
public class MembershipStatus implements Serializable {


    @SerializedName("actuality")
    private MembershipStatusActuality actuality;
    @SerializedName("finishDate")
    private d_2 finishDate;
    @SerializedName("paidAt")
    private d_2 paidAt;
    @SerializedName("plan")
    private PlanSelection plan;
    @SerializedName("prolongationDate")
    private d_2 prolongationDate;
    @SerializedName("startDate")
    private d_2 startDate;
    @SerializedName("userId")
    private String userId;
    @SerializedName("vehicleId")
    private String vehicleId;

    public MembershipStatusActuality getActuality() {
        return actuality;
    }

    public d_2 getFinishDate() {
        return finishDate;
    }

    public d_2 getPaidAt() {
        return paidAt;
    }

    public PlanSelection getPlan() {
        return plan;
    }

    public d_2 getProlongationDate() {
        return prolongationDate;
    }

    public d_2 getStartDate() {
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
        // The output ends after prolongationDate with no closing character.
        return "MembershipStatus {" + "startDate='" + getStartDate() + '\'' +
                ", vehicleId='" + getVehicleId() + '\'' + ", userId='" + getUserId() + '\'' +
                ", paidAt='" + getPaidAt() + '\'' + ", finishDate='" + getFinishDate() + '\'' +
                ", plan='" + getPlan() + '\'' + ", actuality='" + getActuality() + '\'' +
                ", prolongationDate='" + getProlongationDate() + '\'';
    }
}
