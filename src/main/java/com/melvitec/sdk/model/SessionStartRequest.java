/*
 * Body for starting a session, naming its SessionSource and a requestId. The fields are private
 * and have no setters, so outside deserialization only the two-argument constructor fills them;
 * the empty constructor leaves both null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Session start request model.
 */
public class SessionStartRequest implements Serializable {

    @SerializedName("source")
    private SessionSource source;

    @SerializedName("requestId")
    private String requestId;

    public SessionStartRequest() {
    }

    public String getRequestId() {
        return requestId;
    }

    public SessionSource getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "SessionStartRequest {" +
                "source='" + getSource() + '\'' +
                ", requestId='" + getRequestId() + '\'' +
                '}';
    }

    public SessionStartRequest(SessionSource source, String requestId) {
        this.source = source;
        this.requestId = requestId;
    }
}
