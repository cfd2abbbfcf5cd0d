/*
 * Server view of a call request. It inherits the creation fields from CallCreateRequest and adds
 * an id, dealer name, status, creation time, a DealerShort, department name and a deleted flag.
 * Gson reads the inherited fields along with the added ones because it walks superclass fields.
 * Identity is the id alone, so equals and hashCode ignore every other field, inherited ones
 * included.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.Instant;

public class CallRequest extends CallCreateRequest {
    @SerializedName("id")
    private String id;

    @SerializedName("dealerName")
    private String dealerName;

    @SerializedName("status")
    private RequestState status;

    @SerializedName("created")
    private Instant created;

    @SerializedName("dealer")
    private DealerShort dealer;

    @SerializedName("departmentName")
    private String departmentName;

    @SerializedName("deletedByUser")
    private Boolean deletedByUser;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CallRequest that = (CallRequest) o;
        // The getClass check means a CallRequest never equals a plain CallCreateRequest, and two
        // requests with null ids are equal.
        return Objects.equals(getId(), that.getId());
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {

        // Hashes only id to match equals; a null id hashes to 31.
        return Objects.hash(getId());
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

    @Override
    public String toString() {
        // Prints the inherited fields through their getters but leaves out the stock-request flag.
        return "CallRequest {"
                + "dealerId='" + getDealerId() + "'"
                + ", departmentId='" + getDepartmentId() + "'"
                + ", carId='" + getCarId() + "'"
                + ", usedCarId='" + getUsedCarId() + "'"
                + ", accessoryId='" + getAccessoryId() + "'"
                + ", id='" + getId() + "'"
                + ", dealerName='" + getDealerName() + "'"
                + ", dealer='" + getDealer() + "'"
                + ", departmentName='" + getDepartmentName() + "'"
                + ", status='" + getStatus() + "'"
                + ", created='" + getCreated() + "'"
                + ", deletedByUser='" + getDeletedByUser() + "'"
                + "}";
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public RequestState getStatus() {
        return status;
    }
}
