/*
 * Models the sections object of the dashboard feature. It holds car info, location, driving
 * efficiency, health check, the list of car indicators, and four Toggle nodes for odometer, eco
 * driving, reminder and support chat. Gson fills every field from its key. getCarIndicators and
 * getItems return the same list, so code using either name sees the same entries in the order of
 * the JSON array.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dashboard;

import com.ralvadex.dm.lib.appconfig.model.features.dashboard.carindicators.CarIndicator;
import com.ralvadex.dm.lib.appconfig.model.features.dashboard.carinfo.CarInfo;
import com.ralvadex.dm.lib.appconfig.model.features.dashboard.drivingefficiency.DrivingEfficiency;
import com.ralvadex.dm.lib.appconfig.model.features.dashboard.healthcheck.HealthCheck;
import com.ralvadex.dm.lib.appconfig.model.features.dashboard.location.Location;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DashboardSections implements Serializable {

    @SerializedName("carInfo")
    private CarInfo carInfo;

    @SerializedName("location")
    private Location location;

    @SerializedName("drivingEfficiency")
    private DrivingEfficiency drivingEfficiency;

    /**
     * The list keeps the JSON array's order. A missing key gives null rather than an empty list,
     * so check for null before iterating. Duplicate entries are kept as separate elements.
     */
    @SerializedName("carIndicators")
    private List<CarIndicator> carIndicators;

    @SerializedName("healthCheck")
    private HealthCheck healthCheck;


    public List<CarIndicator> getCarIndicators() {
        return carIndicators;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public DrivingEfficiency getDrivingEfficiency() {
        return drivingEfficiency;
    }

    public HealthCheck getHealthCheck() {
        return healthCheck;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Each Toggle is filled only when its key is present, and stays null otherwise. The four keys
     * are independent of one another.
     */
    @com.google.gson.annotations.SerializedName("odometer")
    private com.ralvadex.dm.lib.appconfig.model.options.Toggle odometer;

    @com.google.gson.annotations.SerializedName("ecoDriving")
    private com.ralvadex.dm.lib.appconfig.model.options.Toggle ecoDriving;

    @com.google.gson.annotations.SerializedName("reminder")
    private com.ralvadex.dm.lib.appconfig.model.options.Toggle reminder;

    @com.google.gson.annotations.SerializedName("supportChat")
    private com.ralvadex.dm.lib.appconfig.model.options.Toggle supportChat;

    /** The car indicators, as AppConfigLookup reads them. */
    public List<CarIndicator> getItems() {
        return carIndicators;
    }

    /** Optional indicator switches; absent means the defaults of AppConfigLookup. */
    public com.ralvadex.dm.lib.appconfig.model.options.Toggle getOdometer() {
        return odometer;
    }

    public com.ralvadex.dm.lib.appconfig.model.options.Toggle getEcoDriving() {
        return ecoDriving;
    }

    public com.ralvadex.dm.lib.appconfig.model.options.Toggle getReminder() {
        return reminder;
    }

    public com.ralvadex.dm.lib.appconfig.model.options.Toggle getSupportChat() {
        return supportChat;
    }
}
