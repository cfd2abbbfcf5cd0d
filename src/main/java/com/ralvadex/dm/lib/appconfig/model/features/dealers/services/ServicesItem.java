/*
 * Lists the service kinds a group may name; each constant binds to its camelCase JSON string
 * through SerializedName, e.g. "spareParts" becomes SPARE_PARTS.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.services;

import com.google.gson.annotations.SerializedName;

public enum ServicesItem {

    @SerializedName("testDrive")
    TEST_DRIVE,
    @SerializedName("loan")
    LOAN,
    @SerializedName("lifestyle")
    LIFESTYLE,
    @SerializedName("repair")
    REPAIR,
    @SerializedName("maintenance")
    MAINTENANCE,
    @SerializedName("insurance")
    INSURANCE,
    @SerializedName("spareParts")
    SPARE_PARTS
}
