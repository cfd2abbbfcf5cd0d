/*
 * Full service history entry: the base summary plus mileage, recommendations, and separate
 * attribute lists for parts and for service work, each with its own totalSum.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Service history item data
 */
public class ServiceHistoryItemV1 extends ServiceHistoryItemBaseV1 {
    /**
     * Primitive int, so a missing mileage reads as 0 and cannot be told apart from a real zero.
     */
    @SerializedName("mileageInKm")
    private int mileageInKm;

    @SerializedName("parts")
    private ServiceHistoryItemAttributeList parts;

    @SerializedName("recommendations")
    private String recommendations;

    @SerializedName("service")
    private ServiceHistoryItemAttributeList service;

    public ServiceHistoryItemV1() {
    }

    public int getMileageInKm() {
        return mileageInKm;
    }

    public ServiceHistoryItemAttributeList getParts() {
        return parts;
    }

    public String getRecommendations() {
        return recommendations;
    }

    public ServiceHistoryItemAttributeList getService() {
        return service;
    }

    /**
     * Uses the same ServiceHistoryItemShort label as the base class, so the log lines differ only
     * by the extra service, parts, mileageInKm and recommendations keys.
     */
    @Override
    public String toString() {
        return "ServiceHistoryItemShort {" +
                "id='" + getId() + '\'' +
                ",number='" + getNumber() + '\'' +
                ",date='" + getDate() + '\'' +
                ",totalSum='" + getTotalSum() + '\'' +
                ",currencyCode='" + getCurrencyCode() + '\'' +
                ",dealer='" + getDealer() + '\'' +
                ",service='" + getService() + '\'' +
                ",parts='" + getParts() + '\'' +
                ",mileageInKm='" + getMileageInKm() + '\'' +
                ",recommendations='" + getRecommendations() + '\'' +
                '}';
    }
}
