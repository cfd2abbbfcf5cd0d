/*
 * Root of the settings config as Gson maps it: a MainSettings tree split by user kind, a
 * CarSettings tree of section lists, and three plain string lists of section names. Each member is
 * null when its key is absent.
 */
package com.ralvadex.dm.lib.appconfig.model.features.settings;

import com.ralvadex.dm.lib.appconfig.model.features.settings.carsettings.CarSettings;
import com.ralvadex.dm.lib.appconfig.model.features.settings.mainsettings.MainSettings;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Settings implements Serializable {

    @SerializedName("mainSettings")
    private MainSettings mainSettings;

    @SerializedName("carSettings")
    private CarSettings carSettings;

    /**
     * Kept as raw strings rather than enum constants, so any name in the JSON is stored as
     * written.
     */
    @SerializedName("notificationSettingsSections")
    private List<String> notificationSettingsSections;

    @SerializedName("driverComfortSettingsSections")
    private List<String> driverComfortSettingsSections;

    @SerializedName("privacyAndSequritySections")
    private List<String> privacyAndSecuritySections;

    public MainSettings getMainSettings() {
        return mainSettings;
    }

    public CarSettings getCarSettings() {
        return carSettings;
    }
}
