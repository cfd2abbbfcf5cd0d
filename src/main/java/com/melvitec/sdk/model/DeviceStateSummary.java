package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Class describes information about device state summary
 */
public class DeviceStateSummary implements Serializable {

    //******** MEMBERS **********

    @SerializedName(value = "date")
    private Instant date;

    /**
     * The message is free text from the server and may be null when there is no summary text.
     */
    @SerializedName(value = "message")
    private String message;

    //******** METHODS **********

    /**
     * Returns information about date of device state summary
     * @return date
     */
    public Instant getDate() {
        return date;
    }

    /**
     * Returns information about message of device state summary
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "DeviceStateSummary {" +
                "date='" + getDate() + '\'' +
                ", message='" + getMessage() + '\'' +
                '}';
    }
}
