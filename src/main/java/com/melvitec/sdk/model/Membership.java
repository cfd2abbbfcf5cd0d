/*
 * Subscription snapshot made of a state, start, finish and prolongation instants, and a trial
 * flag. It is filled by Gson or by the full constructor and is not changed afterwards, since it
 * has no setters. copy builds a new Membership from the getters and passes the same Instant and
 * enum references, which is enough because both are immutable.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Информация о подписке
 */
public class Membership implements Serializable {
    @SerializedName("state")
    private MembershipState state;
    @SerializedName("startDate")
    private Instant startDate;
    @SerializedName("finishDate")
    private Instant finishDate;
    @SerializedName("prolongationDate")
    private Instant prolongationDate;
    /**
     * Boxed, so a reply without isTrial leaves it null rather than false.
     */
    @SerializedName("isTrial")
    private Boolean isTrial;

    public Membership copy() {
        return new Membership(getState(), getStartDate(), getFinishDate(), getProlongationDate(), getIsTrial());
    }

    public Instant getFinishDate() {
        return finishDate;
    }

    public Instant getProlongationDate() {
        return prolongationDate;
    }

    public Instant getStartDate() {
        return startDate;
    }

    public MembershipState getState() {
        return state;
    }

    public Boolean getIsTrial() {
        return isTrial;
    }

    public Membership() {
    }

    @Override
    public String toString() {
        // Reads the fields directly and prints values without quotes, so a missing value shows as
        // null.
        return "Membership{" + "state=" + state + ", startDate=" + startDate +
                ", finishDate=" + finishDate + ", prolongationDate=" + prolongationDate +
                ", isTrial=" + isTrial + '}';
    }

    public Membership(MembershipState state, Instant startDate, Instant finishDate, Instant prolongationDate, Boolean isTrial) {
        this.state = state;
        this.startDate = startDate;
        this.finishDate = finishDate;
        this.prolongationDate = prolongationDate;
        this.isTrial = isTrial;
    }
}
