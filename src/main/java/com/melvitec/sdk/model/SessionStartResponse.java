/*
 * Result of starting a session, carrying the reportId from the JSON; there is no setter or
 * constructor that takes it, so only deserialization fills it.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Session start response model.
 */
public class SessionStartResponse implements Serializable {

    @SerializedName("reportId")
    private String reportId;

    public String getReportId() {
        return reportId;
    }

    @Override
    public String toString() {
        return "SessionStartResponse {" +
                "reportId='" + getReportId() + '\'' +
                '}';
    }
}
