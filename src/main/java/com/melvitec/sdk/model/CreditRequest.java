package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Information about a credit offer and its current status
 */
public class CreditRequest extends CreditCreateRequest {
    /**
     * The server-side identity. It is the only field used by equals and hashCode.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("dealerName")
    private String dealerName;
    @SerializedName("dealer")
    private DealerShort dealer;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("modelName")
    private String modelName;
    @SerializedName("status")
    private RequestState status;
    /**
     * Gson needs an adapter registered for this type; otherwise it falls back to reflection on its
     * fields.
     */
    @SerializedName("created")
    private Instant created;
    @SerializedName("currencySymbol")
    private String currencySymbol;
    /**
     * Boxed Boolean, so null means the server did not send the flag, not false.
     */
    @SerializedName("deletedByUser")
    private Boolean deletedByUser;

    /**
     * Unique identifier of the credit offer
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * Name of the dealer on whose behalf the offer was received
     * @return String
     */
    public String getDealerName() {
        return dealerName;
    }

    /**
     * The dealer on behalf of which there was a proposal
     * @return DealerShort
     */
    public DealerShort getDealer() {
        return dealer;
    }

    /**
     * The brand name of the car proposed for purchase or lease
     * @return String
     */
    public String getBrandName() {
        return brandName;
    }

    /**
     * Car model name
     * @return String
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * The state of the offer.
     * @return RequestState
     */
    public RequestState getStatus() {
        return status;
    }

    /**
     * Date and time of credit request creation.
     * @return d_2
     */
    public Instant getCreated() {
        return created;
    }

    /**
     * The symbol of the currency of the appropriate country where the offer was created
     * @return String
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Flag that marks a deleted offer for a user.
     * @return Boolean
     */
    public Boolean getDeletedByUser() {
        return deletedByUser;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut before the field comparison.
        if (this == o) return true;
        // getClass comparison, so a plain CreditCreateRequest never equals a CreditRequest, even
        // though one class extends the other.
        if (o == null || getClass() != o.getClass()) return false;
        CreditRequest request = (CreditRequest) o;
        // Only id is compared. The inherited request fields, the status and the dates are ignored,
        // so two snapshots of one offer in different states are equal.
        return Objects.equals(getId(), request.getId());
    }

    @Override
    public int hashCode() {
        // Hashes id alone to stay consistent with equals.
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        // The inherited CreditCreateRequest fields are printed first, in the same order as its own
        // toString.
        StringBuilder sb = new StringBuilder();
        sb.append("CreditRequest {");
        sb.append("dealerId='").append(getDealerId()).append("'");
        sb.append(", vehicleId='").append(getVehicleId()).append("'");
        sb.append(", type='").append(getType()).append("'");
        sb.append(", amount='").append(getAmount()).append("'");
        sb.append(", months='").append(getMonths()).append("'");
        sb.append(", id='").append(getId()).append("'");
        sb.append(", dealerName='").append(getDealerName()).append("'");
        sb.append(", dealer='").append(getDealer()).append("'");
        sb.append(", brandName='").append(getBrandName()).append("'");
        sb.append(", modelName='").append(getModelName()).append("'");
        sb.append(", status='").append(getStatus()).append("'");
        sb.append(", created='").append(getCreated()).append("'");
        sb.append(", currencySymbol='").append(getCurrencySymbol()).append("'");
        sb.append(", deletedByUser='").append(getDeletedByUser()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
