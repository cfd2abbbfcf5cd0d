/*
 * Maps the car settings JSON into seven CarSettingsItem lists, one per section key, and gives six
 * of those sections second names through alias getters. The aliases return the same list objects
 * as the plain getters, so a change through one is visible through the other. A list is null when
 * its section key is missing.
 */
package com.ralvadex.dm.lib.appconfig.model.features.settings.carsettings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarSettings implements Serializable {

    @SerializedName("carStatus")
    private List<CarSettingsItem> carStatus;

    @SerializedName("tripTypeSection")
    private List<CarSettingsItem> tripTypeSection;

    @SerializedName("generalSection")
    private List<CarSettingsItem> generalSection;

    @SerializedName("serviceModeSection")
    private List<CarSettingsItem> serviceModeSection;

    @SerializedName("valetModeSection")
    private List<CarSettingsItem> valetModeSection;

    @SerializedName("locationTrackingSection")
    private List<CarSettingsItem> locationTrackingSection;

    @SerializedName("reportEmailSection")
    private List<CarSettingsItem> reportEmailSection;

    public List<CarSettingsItem> getCarStatus() {
        return carStatus;
    }

    public List<CarSettingsItem> getTripTypeSection() {
        return tripTypeSection;
    }

    public List<CarSettingsItem> getGeneralSection() {
        return generalSection;
    }

    public List<CarSettingsItem> getServiceModeSection() {
        return serviceModeSection;
    }

    public List<CarSettingsItem> getValetModeSection() {
        return valetModeSection;
    }

    public List<CarSettingsItem> getLocationTrackingSection() {
        return locationTrackingSection;
    }

    public List<CarSettingsItem> getReportEmailSection() {
        return reportEmailSection;
    }

    /** The sections under the names AppConfigLookup reads them by. */
    public List<CarSettingsItem> getCareItems() {
        // Both getCareItems and getHealthItems return generalSection, so the two lookups always
        // yield the same list; carStatus is the only section with no alias.
        return generalSection;
    }

    public List<CarSettingsItem> getHealthItems() {
        return generalSection;
    }

    public List<CarSettingsItem> getTripItems() {
        // Trip items come from tripTypeSection, not generalSection, so editing the general list
        // leaves this one unchanged.
        return tripTypeSection;
    }

    public List<CarSettingsItem> getServiceItems() {
        return serviceModeSection;
    }

    public List<CarSettingsItem> getValetItems() {
        return valetModeSection;
    }

    public List<CarSettingsItem> getTrackingItems() {
        return locationTrackingSection;
    }

    public List<CarSettingsItem> getReportItems() {
        return reportEmailSection;
    }
}
