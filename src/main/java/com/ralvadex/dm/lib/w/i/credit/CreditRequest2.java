/*
 * Gson-mapped credit request, where each @SerializedName gives its JSON key. It is Serializable,
 * so it can travel inside an Android Bundle. Only dealerId and vehicleId can be changed after
 * parsing. id, status and created have no accessors here and are set only by deserialisation.
 */
package com.ralvadex.dm.lib.w.i.credit;

import com.ralvadex.dm.lib.requests.model.RequestStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class CreditRequest2 implements Serializable {

    @SerializedName("id")
    private String requestId;

    @SerializedName("status")
    private RequestStatus status;

    @SerializedName("dealerId")
    private String dealerId;

    @SerializedName("vehicleId")
    private String vehicleId;

    /**
     * Boxed, so a missing JSON key leaves null rather than 0; callers must check before unboxing.
     */
    @SerializedName("amount")
    private Integer amount;

    @SerializedName("months")
    private Integer months;

    @SerializedName("created")
    private Instant created;

    public Integer getAmount() {
        return amount;
    }

    public String getDealerId() {
        return dealerId;
    }

    public Integer getMonths() {
        return months;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
