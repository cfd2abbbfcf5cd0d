/*
 * Holds the editable fields of a service booking that the create and stored request models share,
 * each mapped by Gson to the JSON key in its @SerializedName. ServiceCreateRequestV1 adds photo
 * identifiers and ServiceRequestV1 adds server-side details, and both inherit these getters and
 * setters. Setters only store the given value; nothing here validates, copies or relates fields,
 * so callers fill the object before it is serialized.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Base request model for service booking section
 */
public class ServiceBaseRequestV1 implements Serializable {
    /**
     * The start and end are independent Instants; no code here checks that dateEnd is later than
     * dateStart, or that either one is set.
     */
    @SerializedName("dateEnd")
    private Instant dateEnd;

    @SerializedName("dateStart")
    private Instant dateStart;

    @SerializedName("dealerId")
    private String dealerId;

    @SerializedName("description")
    private String description;

    @SerializedName("repairType")
    private ServiceRepairTypeV1 repairType;

    /**
     * Boxed Boolean, like taxiOrdered, so it has three states: true, false, and null when never
     * set; callers that unbox it must handle null.
     */
    @SerializedName("replacementCarOrdered")
    private Boolean replacementCarOrdered;

    @SerializedName("servicemanId")
    private String servicemanId;

    @SerializedName("taxiOrdered")
    private Boolean taxiOrdered;

    @SerializedName("vehicleId")
    private String vehicleId;

    public ServiceBaseRequestV1() {
    }

    public Instant getDateEnd() {
        return dateEnd;
    }

    public Instant getDateStart() {
        return dateStart;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getDescription() {
        return description;
    }

    public ServiceRepairTypeV1 getRepairType() {
        return repairType;
    }

    public String getServicemanId() {
        return servicemanId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public Boolean getReplacementCarOrdered() {
        return replacementCarOrdered;
    }

    public Boolean getTaxiOrdered() {
        return taxiOrdered;
    }

    public void setDateEnd(Instant dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(Instant dateStart) {
        this.dateStart = dateStart;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRepairType(ServiceRepairTypeV1 repairType) {
        this.repairType = repairType;
    }

    public void setReplacementCarOrdered(Boolean replacementCarOrdered) {
        this.replacementCarOrdered = replacementCarOrdered;
    }

    public void setServicemanId(String servicemanId) {
        this.servicemanId = servicemanId;
    }

    public void setTaxiOrdered(Boolean taxiOrdered) {
        this.taxiOrdered = taxiOrdered;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Builds a log line from the getters and quotes each value, so a request with dealerId "d1"
     * and nothing else set prints dealerId='d1' followed by 'null' for every other field; the
     * label leaves out the V1 suffix.
     */
    @Override
    public String toString() {
        return "ServiceBaseRequest {" +
                "dealerId='" + getDealerId() + '\'' +
                ", vehicleId='" + getVehicleId() + '\'' +
                ", dateStart='" + getDateStart() + '\'' +
                ", dateEnd='" + getDateEnd() + '\'' +
                ", description='" + getDescription() + '\'' +
                ", servicemanId='" + getServicemanId() + '\'' +
                ", replacementCarOrdered='" + getReplacementCarOrdered() + '\'' +
                ", taxiOrdered='" + getTaxiOrdered() + '\'' +
                ", repairType='" + getRepairType() + '\'' +
                '}';
    }
}
