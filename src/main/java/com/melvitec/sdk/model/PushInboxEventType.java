package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * What an inbox message is about; PushInboxEventTypeConverter turns null and unknown names into
 * UNKNOWN.
 */
public enum PushInboxEventType {
    @SerializedName("Unknown") UNKNOWN,
    @SerializedName("DealerChat") DEALER_CHAT,
    @SerializedName("PersonalOffer") PERSONAL_OFFER,
    @SerializedName("SpecialOffer") SPECIAL_OFFER,
    @SerializedName("AutoPartsConfirmed") AUTO_PARTS_CONFIRMED,
    @SerializedName("AutoPartsChanged") AUTO_PARTS_CHANGED,
    @SerializedName("TestDriveConfirm") TEST_DRIVE_CONFIRM,
    @SerializedName("TestDriveChanged") TEST_DRIVE_CHANGED,
    @SerializedName("PlanServiceConfirm") PLAN_SERVICE_CONFIRM,
    @SerializedName("PlanServiceChanged") PLAN_SERVICE_CHANGED,
    @SerializedName("InsuranceConfirm") INSURANCE_CONFIRM,
    @SerializedName("InsuranceChanged") INSURANCE_CHANGED,
    @SerializedName("ServiceConfirm") SERVICE_CONFRIM,
    @SerializedName("ServiceChanged") SERVICE_CHANGED,
    @SerializedName("CreditConfirm") CREDIT_CONFIRM,
    @SerializedName("CreditChanged") CREDIT_CHANGED,
    @SerializedName("LifestyleConfirm") LIFESTYLE_CONFIRM,
    @SerializedName("LifestyleChanged") LIFESTYLE_CHANGED,
    @SerializedName("GenericMessage") GENERIC_MESSAGE
}
