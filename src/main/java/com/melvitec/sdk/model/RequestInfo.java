/*
 * Extends Request with the request's state, its dealer, a description, three points in time and a
 * utcDiff value, all read from JSON. Identity rests only on the id inherited from Request, because
 * equals and hashCode use nothing else. Two snapshots of one request that differ in status or
 * dates therefore count as equal and collapse into one entry of a HashSet. toString reads the
 * inherited id and request type along with the fields declared here.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.Instant;

public class RequestInfo extends Request {
    @SerializedName("status")
    private RequestState status;

    @SerializedName("dealerId")
    private String dealerId;

    @SerializedName("dealer")
    private DealerShort dealer;

    @SerializedName("description")
    private String description;

    /**
     * The Instant type comes from threetenbp, the backport of java.time, so each value is a point
     * on the UTC timeline with no zone attached.
     */
    @SerializedName("date")
    private Instant date;

    @SerializedName("dateStart")
    private Instant dateStart;

    @SerializedName("dateEnd")
    private Instant dateEnd;

    /**
     * Boxed Integer, so null when the key is missing from the JSON.
     */
    @SerializedName("utcDiff")
    private Integer utcDiff;

    public RequestInfo() {
    }

    /**
     * Gets status
     * <p>
     *
     * @return Status
     **/
    public RequestState getStatus() {
        return this.status;
    }

    /**
     * Gets dealer id
     * <p>
     *
     * @return Dealer id
     **/
    public String getDealerId() {
        return this.dealerId;
    }

    /**
     * Gets dealer
     * <p>
     *
     * @return Dealer
     **/
    public DealerShort getDealer() {
        return this.dealer;
    }

    /**
     * Gets description
     * <p>
     *
     * @return Description
     **/
    public String getDescription() {
        return this.description;
    }

    /**
     * Gets date
     * <p>
     *
     * @return Date
     **/
    public Instant getDate() {
        return this.date;
    }

    /**
     * Gets date start
     * <p>
     *
     * @return Date start
     **/
    public Instant getDateStart() {
        return this.dateStart;
    }

    /**
     * Gets date end
     * <p>
     *
     * @return Date end
     **/
    public Instant getDateEnd() {
        return this.dateEnd;
    }

    /**
     * Gets utcDiff
     * <p>
     *
     * @return utcDiff
     **/
    public Integer getUtcDiff() {
        return this.utcDiff;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of the getClass check, a RequestInfo never equals a plain Request or another
        // subclass, even with the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RequestInfo requestInfo = (RequestInfo) o;
        // Objects.equals makes two instances that both lack an id equal to each other.
        return Objects.equals(this.getId(), requestInfo.getId());
    }

    @Override
    public int hashCode() {
        // Uses the id alone to match equals. Objects.hash wraps the id in a one-element array, so
        // a null id hashes to 31 and any other id hashes to 31 plus its own hash code.
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        return "RequestInfo {" +
                "id='" + getId() + '\'' +
                ", requestType='" + getRequestType() + '\'' +
                ", status='" + getStatus() + '\'' +
                ", dealerId='" + getDealerId() + '\'' +
                ", dealer='" + getDealer() + '\'' +
                ", description='" + getDescription() + '\'' +
                ", date='" + getDate() + '\'' +
                ", dateStart='" + getDateStart() + '\'' +
                ", dateEnd='" + getDateEnd() + '\'' +
                ", utcDiff='" + getUtcDiff() + '\'' +
                '}';
    }

}
