package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import org.threeten.bp.Instant;

/**
 * One step of a request's history.
 */
public class RequestStatus implements Serializable {

    @SerializedName("state")
    private RequestState state;

    @SerializedName("date")
    private Instant date;

    @SerializedName("comment")
    private String comment;

    public RequestState getState() {
        return state;
    }

    public Instant getDate() {
        return date;
    }

    /** The same state as getState, under the name the request screens read. */
    public RequestState getStatus() {
        return state;
    }

    public String getComment() {
        return comment;
    }
    /**
     * Same as getDate.
     */
    public Instant getDateTime() {
        return date;
    }

    @Override
    public String toString() {
        return "RequestStatus {"
                + "state='" + state + "'"
                + ", date='" + date + "'"
                + ", comment='" + comment + "'"
                + "}";
    }
}
