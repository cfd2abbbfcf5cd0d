package com.ralvadex.dm.lib.appconfig.model.features.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds only the "sections" object; it is null if the JSON omits it.
 */
public class Dashboard implements Serializable {

    @SerializedName("sections")
    private DashboardSections sections;


    public DashboardSections getSections() {
        return sections;
    }

    /** The sections, under the name AppConfigLookup reads the indicators by. */
    public DashboardSections getIndicators() {
        return sections;
    }
}
