package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Deal request info
 */
public class DealRequestInfo implements Serializable {
    /**
     * This selects the request kind; the three default fields prefill a new request of that kind.
     */
    @SerializedName("requestType")
    private RequestType requestType;
    /**
     * A template text for the request description. It may be null when the server gives no
     * default.
     */
    @SerializedName("requestDefaultDescription")
    private String requestDefaultDescription;
    /**
     * Null when no default car is tied to the request.
     */
    @SerializedName("requestDefaultCatalogCarId")
    private String requestDefaultCatalogCarId;
    /**
     * Null when the request is not tied to a maintenance item.
     */
    @SerializedName("requestDefaultMaintenanceGridItemId")
    private String requestDefaultMaintenanceGridItemId;

    /**
     * The type of request
     *
     * @return RequestType
     */
    public RequestType getRequestType() {
        return requestType;
    }

    /**
     * Request description template
     *
     * @return String
     */
    public String getRequestDefaultDescription() {
        return requestDefaultDescription;
    }

    /**
     * The unique identifier of the model-trim-color product of the car in the request
     *
     * @return String
     */
    public String getRequestDefaultCatalogCarId() {
        return requestDefaultCatalogCarId;
    }

    /**
     * Unique identifier of the service item from the dealer's maintenance schedule.
     *
     * @return String
     */
    public String getRequestDefaultMaintenanceGridItemId() {
        return requestDefaultMaintenanceGridItemId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DealRequestInfo {");
        // The enum prints by its constant name, not its serialized value.
        sb.append("requestType='").append(getRequestType()).append("'");
        sb.append(", requestDefaultDescription='").append(getRequestDefaultDescription()).append("'");
        sb.append(", requestDefaultCatalogCarId='").append(getRequestDefaultCatalogCarId()).append("'");
        sb.append(", requestDefaultMaintenanceGridItemId='").append(getRequestDefaultMaintenanceGridItemId()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
