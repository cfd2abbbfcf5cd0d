/*
 * An auto-part request as read back from the server: the base fields plus id, dealer data, status,
 * creation instant, images and a deleted-by-user flag. Equality and hashing use only the id, so
 * two copies that differ in status are equal, and a set or map keeps one entry per id.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.threeten.bp.Instant;

public class AutoPartRequest extends AutoPartRequestBase {
    @SerializedName("id")
    private String id;
    @SerializedName("dealerName")
    private String dealerName;
    @SerializedName("dealer")
    private DealerShort dealer;
    @SerializedName("status")
    private RequestState status;
    @SerializedName("created")
    private Instant created;
    @SerializedName("images")
    private List<NamedImageInfo> images;
    @SerializedName("deletedByUser")
    private Boolean deletedByUser;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            AutoPartRequest request = (AutoPartRequest)o;
            return Objects.equals(this.getId(), request.getId());
        } else {
            return false;
        }
    }

    public Instant getCreated() {
        return this.created;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        // Hashing the id alone keeps hashCode consistent with equals; a null id always hashes to
        // 31.
        return Objects.hash(new Object[]{this.getId()});
    }

    public DealerShort getDealer() {
        return this.dealer;
    }

    public String getDealerName() {
        return this.dealerName;
    }

    public Boolean getDeletedByUser() {
        return this.deletedByUser;
    }

    public List<NamedImageInfo> getImages() {
        return this.images;
    }

    public RequestState getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return "AutoPartRequest {dealerId='" + this.getDealerId() + "', vehicleId='" + this.getVehicleId() + "', description='" + this.getDescription() + "', id='" + this.getId() + "', dealerName='" + this.getDealerName() + "', dealer='" + this.getDealer() + "', status='" + this.getStatus() + "', created='" + this.getCreated() + "', images='" + this.getImages() + "', deletedByUser='" + this.getDeletedByUser() + "'}";
    }
}
