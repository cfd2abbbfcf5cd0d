/*
 * Holds a plan listing read by Gson: a membership flag, the plan selections and the device
 * consents, each exposed through a getter. Any member missing from the JSON stays null, so check
 * it before iterating a list.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlanSelectionList implements Serializable {

    /**
     * This is a boxed Boolean, so it has three states: true, false, or null when the key was
     * absent.
     */
    @SerializedName("isMembershipEnabled")
    private Boolean isMembershipEnabled;

    @SerializedName("items")
    private List<PlanSelection> items;

    @SerializedName("deviceConsents")
    private List<PlansDeviceConsent> deviceConsents;

    public List<PlansDeviceConsent> getDeviceConsents() {
        return deviceConsents;
    }

    public Boolean getIsMembershipEnabled() {
        return isMembershipEnabled;
    }

    public List<PlanSelection> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "PlanSelectionList{" +
                "isMembershipEnabled=" + isMembershipEnabled +
                ", items=" + items +
                ", deviceConsents=" + deviceConsents +
                '}';
    }
}
