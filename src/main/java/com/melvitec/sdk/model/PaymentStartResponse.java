/*
 * PaymentStartResponse holds what is returned after a payment starts: its status, reference id,
 * paymentUrl, lifetime in seconds, finish instant and id. Gson fills it from JSON. Only id and
 * status have setters, so a caller can stamp or update those two values after reading. Equality
 * and hashing depend on the id alone.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.threeten.bp.Instant;

public class PaymentStartResponse implements Serializable {
    @SerializedName("status")
    private PaymentStatus status;
    @SerializedName("referenceId")
    private String referenceId;
    @SerializedName("paymentUrl")
    private String paymentUrl;
    /**
     * This is a boxed Integer, so an absent key reads as null rather than 0.
     */
    @SerializedName("ttlSeconds")
    private Integer ttlSeconds;
    @SerializedName("finishDate")
    private Instant finishDate;
    @SerializedName("id")
    private String id;

    /**
     * Payment end date
     **/
    public Instant getFinishDate() {
        return finishDate;
    }

    /**
     * Payment URL
     **/
    public String getPaymentUrl() {
        return paymentUrl;
    }

    /**
     * Payment reference identifier
     **/
    public String getReferenceId() {
        return referenceId;
    }

    /**
     * Status of payment
     **/
    public PaymentStatus getStatus() {
        return status;
    }

    /**
     * Payment lifetime in seconds
     **/
    public Integer getTtlSeconds() {
        return ttlSeconds;
    }

    /**
     * The id drives equals and hashCode. Changing it while the object sits in a HashSet, or serves
     * as a HashMap key, leaves it stored under its old hash, so lookups no longer find it.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * The status plays no part in equality, so updating it keeps the object equal to, and hashed
     * like, its earlier state.
     */
    public void setStatus(PaymentStatus status) {
        this.status = status;
    }

    /**
     * Payment identifier
     **/
    public String getId() {
        return id;
    }

    /**
     * Only the id is compared: two responses with the same id but different statuses or URLs are
     * equal. Two null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentStartResponse that = (PaymentStartResponse) o;
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Status prints as the enum constant name, such as IN_PROCESS, not the JSON text InProcess.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentStartResponse {");

        sb.append("status='").append(getStatus()).append("', ");
        sb.append("referenceId='").append(getReferenceId()).append("', ");
        sb.append("paymentUrl='").append(getPaymentUrl()).append("', ");
        sb.append("ttlSeconds='").append(getTtlSeconds()).append("', ");
        sb.append("finishDate='").append(getFinishDate()).append("', ");
        sb.append("id='").append(getId()).append("'");

        return sb.toString();
    }
}
