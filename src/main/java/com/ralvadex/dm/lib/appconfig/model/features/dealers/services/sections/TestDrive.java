/*
 * Binds the test-drive service's "enabled" flag from JSON, filled by Gson through the empty
 * constructor.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestDrive implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public TestDrive() {
    }
}
