/*
 * A stored service request as the server returns it: the shared booking fields plus id, creation
 * time, dealer details, status, images, display type and a deleted-by-user flag. The added fields
 * have getters only, so code fills them only through deserialization, while the inherited booking
 * fields keep their setters.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Service request model info
 */
public class ServiceRequestV1 extends ServiceBaseRequestV1 {

    @SerializedName("created")
    private Instant created;

    /**
     * This dealer object sits beside the inherited dealerId and the dealerName field; nothing here
     * keeps the three in agreement, and each is stored as sent.
     */
    @SerializedName("dealer")
    private DealerShort dealer;

    @SerializedName("dealerName")
    private String dealerName;

    @SerializedName("deletedByUser")
    private Boolean deletedByUser;

    @SerializedName("id")
    private String id;

    @SerializedName("images")
    private List<NamedImageInfo> images;

    @SerializedName("showType")
    private TimeSlotsShowType showType;

    @SerializedName("status")
    private RequestState status;

    public ServiceRequestV1() {
    }

    public Instant getCreated() {
        return created;
    }

    public DealerShort getDealer() {
        return dealer;
    }

    public String getDealerName() {
        return dealerName;
    }

    public Boolean getDeletedByUser() {
        return deletedByUser;
    }

    public List<NamedImageInfo> getImages() {
        return images;
    }

    public TimeSlotsShowType getShowType() {
        return showType;
    }

    public RequestState getStatus() {
        return status;
    }

    /**
     * Equal when ids match, whatever the other fields hold; two requests with null ids are equal,
     * and the getClass test keeps subclasses from matching. Inherited booking fields play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceRequestV1 that = (ServiceRequestV1) o;
        return Objects.equals(getId(), that.getId());
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Writes the base fields again rather than calling super.toString, so a new base field has to
     * be added here as well to appear in logs.
     */
    @Override
    public String toString() {
        return "ServiceRequest {" +
                "dealerId='" + getDealerId() + '\'' +
                ", vehicleId='" + getVehicleId() + '\'' +
                ", dateStart='" + getDateStart() + '\'' +
                ", dateEnd='" + getDateEnd() + '\'' +
                ", description='" + getDescription() + '\'' +
                ", servicemanId='" + getServicemanId() + '\'' +
                ", replacementCarOrdered='" + getReplacementCarOrdered() + '\'' +
                ", taxiOrdered='" + getTaxiOrdered() + '\'' +
                ", repairType='" + getRepairType() + '\'' +
                ", id='" + getId() + '\'' +
                ", dealerName='" + getDealerName() + '\'' +
                ", dealer='" + getDealer() + '\'' +
                ", status='" + getStatus() + '\'' +
                ", created='" + getCreated() + '\'' +
                ", images='" + getImages() + '\'' +
                ", showType='" + getShowType() + '\'' +
                ", deletedByUser='" + getDeletedByUser() + '\'' +
                '}';
    }
}
