package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A full dealer record read by Gson, which extends DealerShort with schedules, services, location
 * objects, network links and a row of availability flags. Every field here is filled from JSON,
 * and where a getter exists it hands back the same reference that Gson stored. setIsFavorite is
 * the only setter declared in this class. toString prints this class's fields by direct access,
 * except email, and includes none of DealerShort's values.
 */
public class Dealer extends DealerShort {
    @SerializedName("specialsCount")
    private Integer specialsCount;
    /**
     * Two schedules are kept apart: workDays here and serviceWorkDays below, both lists of
     * WorkDay.
     */
    @SerializedName("workDays")
    private List<WorkDay> workDays;
    @SerializedName("services")
    private List<DealerService> services;
    /**
     * A boxed Integer, so a missing value is null, not 0.
     */
    @SerializedName("utcDiff")
    private Integer utcDiff;
    @SerializedName("isSales")
    @Deprecated
    private Boolean isSales;
    @SerializedName("isService")
    @Deprecated
    private Boolean isService;
    @SerializedName("hasBodyShop")
    private Boolean hasBodyShop;
    @SerializedName("availableTaxi")
    private Boolean availableTaxi;
    @SerializedName("availableReplacementCar")
    private Boolean availableReplacementCar;
    @SerializedName("serviceWorkDays")
    private List<WorkDay> serviceWorkDays;
    /**
     * City and Country are nested objects; Country's equals compares instances by id alone.
     */
    @SerializedName("city")
    private City city;
    @SerializedName("country")
    private Country country;
    @SerializedName("isDeleted")
    private Boolean isDeleted;
    @SerializedName("office")
    private Office office;
    @SerializedName("nationalSalesCompany")
    private NationalSalesCompanyShort nationalSalesCompany;
    @SerializedName("dealerNetwork")
    private DealerNetworkShort dealerNetwork;
    @SerializedName("web")
    private String web;
    @SerializedName("serviceMenCount")
    private Integer serviceMenCount;
    /**
     * Null unless the reply includes a "distance" key.
     */
    @SerializedName("distance")
    private Double distance;
    /**
     * The one field in this class that has a setter, so a caller can change it locally; this class
     * does not send the change anywhere.
     */
    @SerializedName("isFavorite")
    private Boolean isFavorite;
    /**
     * Each availability flag is a Boolean that may be null. Callers that test one should use
     * Boolean.TRUE.equals instead of unboxing it, because unboxing null throws
     * NullPointerException.
     */
    @SerializedName("isMaintenanceAvailable")
    private Boolean isMaintenanceAvailable;
    @SerializedName("isServiceAvailable")
    private Boolean isServiceAvailable;
    @SerializedName("isInsuranceAvailable")
    private Boolean isInsuranceAvailable;
    @SerializedName("isPartsAvailable")
    private Boolean isPartsAvailable;
    @SerializedName("isLifestyleAvailable")
    private Boolean isLifestyleAvailable;
    @SerializedName("isTestDriveAvailable")
    private Boolean isTestDriveAvailable;
    @SerializedName("isCreditAvailable")
    private Boolean isCreditAvailable;
    /**
     * A nested button object; DealerCustomButton's equals compares its text, url, type and
     * customImage.
     */
    @SerializedName("customButton")
    private DealerCustomButton customButton;

    /**
     * Gets the "customButton" property.
     *
     * @return the "customButton" property.
     */
    public DealerCustomButton getCustomButton() {
        return customButton;
    }

    /**
     * Gets the "distance" property.
     *
     * @return the "distance" property.
     */
    public Double getDistance() {
        return distance;
    }

    /**
     * Gets the "serviceMenCount" property.
     *
     * @return the "serviceMenCount" property.
     */
    public Integer getServiceMenCount() {
        return serviceMenCount;
    }

    /**
     * Gets the "utcDiff" property.
     *
     * @return the "utcDiff" property.
     */
    public Integer getUtcDiff() {
        return utcDiff;
    }

    /**
     * Gets the "web" property.
     *
     * @return the "web" property.
     */
    public String getWeb() {
        return web;
    }

    /**
     * Gets the "workDays" property.
     *
     * @return the "workDays" property.
     */
    public List<WorkDay> getWorkDays() {
        return workDays;
    }

    public Boolean getAvailableReplacementCar() {
        return availableReplacementCar;
    }

    public Boolean getAvailableTaxi() {
        return availableTaxi;
    }

    public Boolean getIsCreditAvailable() {
        return isCreditAvailable;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public Boolean getIsInsuranceAvailable() {
        return isInsuranceAvailable;
    }

    public Boolean getIsLifestyleAvailable() {
        return isLifestyleAvailable;
    }

    public Boolean getIsMaintenanceAvailable() {
        return isMaintenanceAvailable;
    }

    public Boolean getIsPartsAvailable() {
        return isPartsAvailable;
    }

    public Boolean getIsServiceAvailable() {
        return isServiceAvailable;
    }

    public Boolean getIsTestDriveAvailable() {
        return isTestDriveAvailable;
    }

    /**
     * Stores the argument as given. Null is accepted, and getIsFavorite then returns null.
     */
    public void setIsFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    @Override
    public String toString() {
        // Built by plain string concatenation. Nested objects and lists use their own toString,
        // and null values print as null. Only web is wrapped in quotes.
        return "Dealer{" +
                "specialsCount=" + specialsCount +
                ", workDays=" + workDays +
                ", services=" + services +
                ", utcDiff=" + utcDiff +
                ", isSales=" + isSales +
                ", isService=" + isService +
                ", hasBodyShop=" + hasBodyShop +
                ", availableTaxi=" + availableTaxi +
                ", availableReplacementCar=" + availableReplacementCar +
                ", serviceWorkDays=" + serviceWorkDays +
                ", city=" + city +
                ", country=" + country +
                ", isDeleted=" + isDeleted +
                ", office=" + office +
                ", nationalSalesCompany=" + nationalSalesCompany +
                ", dealerNetwork=" + dealerNetwork +
                ", web='" + web + '\'' +
                ", serviceMenCount=" + serviceMenCount +
                ", distance=" + distance +
                ", isFavorite=" + isFavorite +
                ", isMaintenanceAvailable=" + isMaintenanceAvailable +
                ", isServiceAvailable=" + isServiceAvailable +
                ", isInsuranceAvailable=" + isInsuranceAvailable +
                ", isPartsAvailable=" + isPartsAvailable +
                ", isLifestyleAvailable=" + isLifestyleAvailable +
                ", isTestDriveAvailable=" + isTestDriveAvailable +
                ", isCreditAvailable=" + isCreditAvailable +
                ", customButton=" + customButton +
                '}';
    }

    /**
     * Declared after toString and left out of its output; Gson reads it under "email" like the
     * other fields.
     */
    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }
}
