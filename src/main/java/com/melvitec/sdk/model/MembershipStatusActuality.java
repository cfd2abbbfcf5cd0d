/*
 * Four actuality values for a subscription status, mapped by Gson from the JSON strings Inactive,
 * Active, Prolongation and Expired.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Возможные статусы актуальности подписки.
 */
public enum MembershipStatusActuality {
    @SerializedName("Inactive")
    INACTIVE,
    @SerializedName("Active")
    ACTIVE,
    @SerializedName("Prolongation")
    PROLONGATION,
    @SerializedName("Expired")
    EXPIRED,
}
