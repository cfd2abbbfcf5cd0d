/*
 * Binds the dealer services node from JSON: an enabled flag, a list of titled groups, properties,
 * per-service sections, and optional notifications, subscription and booking nodes. Gson fills
 * every field by its serialized name and leaves any absent key null. Groups say which service
 * items sit under each title key; sections hold a settings object per service.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.services;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Services implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;
    /**
     * Gson builds this list in JSON array order; it is null when the key is absent and empty for
     * an empty array.
     */
    @SerializedName("groups")
    private List<ServicesGroup> groups;
    @SerializedName("properties")
    private ServicesProperties properties;
    @SerializedName("sections")
    private ServicesSections sections;

    public Services() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public List<ServicesGroup> getGroups() {
        return groups;
    }

    public ServicesProperties getProperties() {
        return properties;
    }

    public ServicesSections getSections() {
        return sections;
    }

    @com.google.gson.annotations.SerializedName("notifications")
    private com.ralvadex.dm.lib.appconfig.model.options.ServicesNotifications notifications;

    @com.google.gson.annotations.SerializedName("subscription")
    private com.ralvadex.dm.lib.appconfig.model.options.Toggle subscription;

    @com.google.gson.annotations.SerializedName("booking")
    private Boolean booking;

    /** Optional nodes that AppConfigLookup reads; absent means its defaults. */
    public com.ralvadex.dm.lib.appconfig.model.options.ServicesNotifications getNotifications() {
        return notifications;
    }

    public com.ralvadex.dm.lib.appconfig.model.options.Toggle getSubscription() {
        return subscription;
    }

    /**
     * Returns the raw "booking" Boolean, so a missing key yields null; unboxing that null to
     * boolean would throw NullPointerException.
     */
    public Boolean isBookingEnabled() {
        return booking;
    }
}
