/*
 * Holds the "app" node of the configuration that Gson parses: build settings, features, menu and
 * properties, plus the switches and general option nodes. Gson sets every field by reflection from
 * its SerializedName key, and the class has no setters, so values come only from parsing. Each
 * getter returns its field as parsed, which is null when the key is missing from the JSON. Callers
 * therefore null-check before going deeper.
 */
package com.ralvadex.dm.lib.appconfig.model;

import com.ralvadex.dm.lib.appconfig.model.buildsettings.BuildSettings;
import com.ralvadex.dm.lib.appconfig.model.features.Features;
import com.ralvadex.dm.lib.appconfig.model.menu.Menu;
import com.ralvadex.dm.lib.appconfig.model.properties.Properties;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class App implements Serializable {

    /**
     * The string in SerializedName is the JSON key. Renaming the Java field keeps parsing intact,
     * but changing the string stops existing configs from filling this field.
     */
    @SerializedName("buildSettings")
    private BuildSettings buildSettings;

    @SerializedName("features")
    private Features features;

    @SerializedName("menu")
    private Menu menu;

    @SerializedName("properties")
    private Properties properties;

    public BuildSettings getBuildSettings() {
        return buildSettings;
    }

    public Features getFeatures() {
        return features;
    }

    public Menu getMenu() {
        return menu;
    }

    public Properties getProperties() {
        return properties;
    }

    /**
     * Gson matches these fields by key in the same pass as the ones above. Where a field sits in
     * the class has no effect on parsing.
     */
    @com.google.gson.annotations.SerializedName("switches")
    private com.ralvadex.dm.lib.appconfig.model.options.Switches switches;

    @com.google.gson.annotations.SerializedName("general")
    private com.ralvadex.dm.lib.appconfig.model.options.General general;

    /** Optional nodes that AppConfigLookup reads; absent in a config means its defaults. */
    public com.ralvadex.dm.lib.appconfig.model.options.Switches getSwitches() {
        return switches;
    }

    public com.ralvadex.dm.lib.appconfig.model.options.General getGeneral() {
        return general;
    }
}
