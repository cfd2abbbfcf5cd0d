package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A request to a dealer, by id and type.
 */
public class Request implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("requestType")
    private RequestType requestType;

    public Request() {
    }

    public Request(String id, RequestType requestType) {
        this.id = id;
        this.requestType = requestType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((Request) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "Request {"
                + "id='" + id + "'"
                + ", requestType='" + requestType + "'"
                + "}";
    }
}
