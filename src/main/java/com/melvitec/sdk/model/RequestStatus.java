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

    public String getComment() {
        return comment;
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
