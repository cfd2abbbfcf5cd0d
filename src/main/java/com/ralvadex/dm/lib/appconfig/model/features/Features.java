/*
 * Holds the features node of the configuration. It has one model per feature area (vehicle,
 * dealers, settings, dashboard, feature carousel, maintenance mode, inbox), plus the info,
 * maintenance and sharing option nodes. Gson fills every field from its JSON key. Each getter
 * returns the parsed object as is, or null when the key is missing. Callers reach nested settings
 * by chaining getters, for example getDashboard() then getSections(), and must null-check at each
 * step.
 */
package com.ralvadex.dm.lib.appconfig.model.features;

import com.ralvadex.dm.lib.appconfig.model.features.dashboard.Dashboard;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.Dealers;
import com.ralvadex.dm.lib.appconfig.model.features.featurecarousel.FeatureCarousel;
import com.ralvadex.dm.lib.appconfig.model.features.inbox.Inbox;
import com.ralvadex.dm.lib.appconfig.model.features.maintenancemode.MaintenanceMode;
import com.ralvadex.dm.lib.appconfig.model.features.settings.Settings;
import com.ralvadex.dm.lib.appconfig.model.features.vehicle.Vehicle;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Features implements Serializable {

    /**
     * Each key maps to its own nested model. A missing key or a JSON null leaves the field null. A
     * value of the wrong shape, such as a string where an object is expected, makes Gson fail the
     * whole parse rather than skip the field.
     */
    @SerializedName("vehicle")
    private Vehicle vehicle;

    @SerializedName("dealers")
    private Dealers dealers;

    @SerializedName("settings")
    private Settings settings;

    @SerializedName("dashboard")
    private Dashboard dashboard;

    @SerializedName("featureCarousel")
    private FeatureCarousel featureCarousel;

    /**
     * maintenanceMode here and maintenance below are separate keys with separate types. A config
     * may carry either, both or neither, and each getter returns only its own node.
     */
    @SerializedName("maintenanceMode")
    private MaintenanceMode maintenanceMode;

    @SerializedName("inbox")
    private Inbox inbox;


    public Dashboard getDashboard() {
        return dashboard;
    }

    public Dealers getDealers() {
        return dealers;
    }

    public FeatureCarousel getFeatureCarousel() {
        return featureCarousel;
    }

    public Inbox getInbox() {
        return inbox;
    }

    public MaintenanceMode getMaintenanceMode() {
        return maintenanceMode;
    }

    public Settings getSettings() {
        return settings;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * These option fields are matched by key in the same Gson pass as the fields above. Their
     * place after the getters does not change parsing.
     */
    @com.google.gson.annotations.SerializedName("info")
    private com.ralvadex.dm.lib.appconfig.model.options.Info info;

    @com.google.gson.annotations.SerializedName("maintenance")
    private com.ralvadex.dm.lib.appconfig.model.options.Maintenance maintenance;

    @com.google.gson.annotations.SerializedName("sharing")
    private com.ralvadex.dm.lib.appconfig.model.options.Sharing sharing;

    /** Optional nodes that AppConfigLookup reads; absent in a config means its defaults. */
    public com.ralvadex.dm.lib.appconfig.model.options.Info getInfo() {
        return info;
    }

    public com.ralvadex.dm.lib.appconfig.model.options.Maintenance getMaintenance() {
        return maintenance;
    }

    public com.ralvadex.dm.lib.appconfig.model.options.Sharing getSharing() {
        return sharing;
    }
}
