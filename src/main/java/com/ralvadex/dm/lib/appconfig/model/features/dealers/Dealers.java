/*
 * Wraps the dealers "sections" JSON object for Gson binding; getSections and getOptions return the
 * same field, so both yield null when the key is absent.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dealers implements Serializable {

    @SerializedName("sections")
    private DealersSections sections;

    public Dealers() {
    }

    public DealersSections getSections() {
        return sections;
    }

    /** The sections, under the name AppConfigLookup reads them by. */
    public DealersSections getOptions() {
        return sections;
    }
}
