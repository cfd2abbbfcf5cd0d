/*
 * Build settings from the buildSettings node, filled by Gson. Only the Android bundle name and the
 * SSL pinning flag have getters.
 */
package com.ralvadex.dm.lib.appconfig.model.buildsettings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BuildSettings implements Serializable {

    @SerializedName("appName")
    private String appName;

    @SerializedName("bundleNameAndroid")
    private String bundleNameAndroid;

    @SerializedName("betaEmails")
    private List<String> betaEmails;

    @SerializedName("betaDescription")
    private String betaDescription;

    @SerializedName("linkScheme")
    private String linkScheme;

    /**
     * A Boolean rather than boolean, so a missing key stays null instead of false. Callers must
     * handle null apart from false.
     */
    @SerializedName("sslPinning")
    private Boolean sslPinning;


    public String getBundleNameAndroid() {
        return bundleNameAndroid;
    }

    public Boolean getSslPinning() {
        return sslPinning;
    }
}
