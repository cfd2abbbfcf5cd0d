/*
 * Holds one settings object per dealer service, under the same camelCase keys that ServicesItem
 * uses, such as "testDrive" and "spareParts". Gson creates the object through the empty
 * constructor and fills each field by name, leaving absent keys null.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.services;

import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections.Insurance;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections.Lifestyle;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections.Loan;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections.Maintenance;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections.Repair;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections.SpareParts;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections.TestDrive;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServicesSections implements Serializable {

    @SerializedName("insurance")
    private Insurance insurance;
    @SerializedName("lifestyle")
    private Lifestyle lifestyle;
    @SerializedName("loan")
    private Loan loan;
    @SerializedName("maintenance")
    private Maintenance maintenance;
    @SerializedName("repair")
    private Repair repair;
    @SerializedName("spareParts")
    private SpareParts spareParts;
    @SerializedName("testDrive")
    private TestDrive testDrive;

    public ServicesSections() {
    }

    /**
     * Each getter returns the bound object or null; a present object still needs its own enabled
     * check, and that Boolean may itself be null.
     */
    public Insurance getInsurance() {
        return insurance;
    }

    public Lifestyle getLifestyle() {
        return lifestyle;
    }

    public Loan getLoan() {
        return loan;
    }

    public SpareParts getSpareParts() {
        return spareParts;
    }
}
