/*
 * Subscription states that Gson maps to and from the capitalised JSON names in the annotations,
 * for example Prolongation for PROLONGATION; Membership holds one of them.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Возможные статусы подписки.
 */
public enum MembershipState {
    @SerializedName("None")
    NONE,
    @SerializedName("Absent")
    ABSENT,
    @SerializedName("Active")
    ACTIVE,
    @SerializedName("Prolongation")
    PROLONGATION,
    @SerializedName("Expired")
    EXPIRED,
    @SerializedName("Disabled")
    DISABLED,
}
