/*
 * Maintenance booking as read back. It extends the create request with a server-side id, a
 * creation time, dealer details, a status, a show type and a deleted-by-user flag. Only the
 * inherited booking fields have setters; the added ones are getter-only and are filled by Gson,
 * which reads the inherited fields too. Identity is the id alone, so the same booking with a
 * changed status still equals its older copy.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.Instant;

public class MaintenanceRequest extends MaintenanceCreateRequest {


    @SerializedName("created")
    private Instant created;
    @SerializedName("dealer")
    private DealerShort dealer;
    @SerializedName("dealerName")
    private String dealerName;
    /**
     * Boxed Boolean, so a missing flag reads as null, which is distinct from false.
     */
    @SerializedName("deletedByUser")
    private Boolean deletedByUser;
    @SerializedName("id")
    private String id;
    @SerializedName("showType")
    private TimeSlotsShowType showType;
    @SerializedName("status")
    private RequestState status;

    public RequestState getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match means a MaintenanceRequest never equals a plain
        // MaintenanceCreateRequest, even when the shared fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MaintenanceRequest that = (MaintenanceRequest) o;
        // Only ids are compared, so two requests that both lack an id are equal to each other.
        return Objects.equals(getId(), that.getId());
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        // Prints the inherited fields first through their getters, then the added ones; null
        // values print as null.
        return "MaintenanceRequest {" + "dealerId='" + getDealerId() + '\'' +
                ", vehicleId='" + getVehicleId() + '\'' + ", dateStart='" + getDateStart() + '\'' +
                ", dateEnd='" + getDateEnd() + '\'' + ", serviceId='" + getServiceId() + '\'' +
                ", description='" + getDescription() + '\'' + ", servicemanId='" + getServicemanId() + '\'' +
                ", id='" + getId() + '\'' + ", dealerName='" + getDealerName() + '\'' + ", dealer='" + getDealer() + '\'' +
                ", status='" + getStatus() + '\'' + ", created='" + getCreated() + '\'' + ", showType='" + getShowType() + '\'' +
                ", deletedByUser='" + getDeletedByUser() + '\'' + "}";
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

	public TimeSlotsShowType getShowType() {
		return showType;
	}
}
