/*
 * Holds three dealer email addresses that Gson reads from "common", "service" and "repair", with
 * getters and a toString.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Dealer contacts
 */
public class DealerEmails implements Serializable {
    /**
     * Each address is a separate String that may be null, and this class checks no format.
     */
    @SerializedName("common")
    private String common;
    @SerializedName("service")
    private String service;
    @SerializedName("repair")
    private String repair;

    /**
     * Common email.
     *
     * @return String
     */
    public String getCommon() {
        return common;
    }

    /**
     * Repair email.
     *
     * @return String
     */
    public String getRepair() {
        return repair;
    }

    /**
     * Service email.
     *
     * @return String
     */
    public String getService() {
        return service;
    }

    @Override
    public String toString() {
        // Missing addresses appear as 'null', for example repair='null'.
        StringBuilder sb = new StringBuilder();
        sb.append("DealerEmails {");
        sb.append("common='").append(getCommon()).append("'");
        sb.append(", service='").append(getService()).append("'");
        sb.append(", repair='").append(getRepair()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
