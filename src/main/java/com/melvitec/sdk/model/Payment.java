package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Gson-mapped payment record with read-only fields. Equality is by id only, so status or date
 * changes do not affect set or map membership.
 */
public class Payment implements Serializable {
    @SerializedName("status")
    private PaymentStatus status;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("referenceId")
    private String referenceId;
    @SerializedName("vehicleId")
    private String vehicleId;
    /**
     * The start and finish dates use the d_2 type imported from org.threeten.bp. Gson needs a type
     * adapter registered for it to read these values.
     */
    @SerializedName("startDate")
    private Instant startDate;
    /**
     * Boxed Integer, so an absent lifetime stays null rather than zero.
     */
    @SerializedName("ttlSeconds")
    private Integer ttlSeconds;
    @SerializedName("finishDate")
    private Instant finishDate;
    @SerializedName("plan")
    private PlanSelection plan;
    @SerializedName("id")
    private String id;

    /**
     * Status of payment
     **/
    public PaymentStatus getStatus() {
        return status;
    }

    /**
     * Payment order identifier
     **/
    public String getOrderId() {
        return orderId;
    }

    /**
     * Payment reference identifier
     **/
    public String getReferenceId() {
        return referenceId;
    }

    /**
     * Vehicle to which the payment refers
     **/
    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Payment start date
     **/
    public Instant getStartDate() {
        return startDate;
    }

    /**
     * Payment lifetime in seconds
     **/
    public Integer getTtlSeconds() {
        return ttlSeconds;
    }

    /**
     * Payment completion date
     **/
    public Instant getFinishDate() {
        return finishDate;
    }

    /**
     * Selected plan
     **/
    public PlanSelection getPlan() {
        return plan;
    }

    /**
     * Payment identifier
     **/
    public String getId() {
        return id;
    }

    /**
     * Compares by id only; payments with a null id all compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Payment payment = (Payment) o;
        return Objects.equals(getId(), payment.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Unlike most models here, no closing brace is appended, so the output ends after the id
     * value.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Payment {");

        sb.append("status='").append(getStatus()).append("', ");
        sb.append("orderId='").append(getOrderId()).append("', ");
        sb.append("referenceId='").append(getReferenceId()).append("', ");
        sb.append("vehicleId='").append(getVehicleId()).append("', ");
        sb.append("startDate='").append(getStartDate()).append("', ");
        sb.append("ttlSeconds='").append(getTtlSeconds()).append("', ");
        sb.append("finishDate='").append(getFinishDate()).append("', ");
        sb.append("plan='").append(getPlan()).append("', ");
        sb.append("id='").append(getId()).append("'");

        return sb.toString();
    }
}
