/*
 * Groups the main settings by user kind into four nested objects, each filled by Gson from its own
 * key and each holding the same four section lists. Three kinds also get an alias getter returning
 * the same object; the verified user is reached only through getVerifiedUser.
 */
package com.ralvadex.dm.lib.appconfig.model.features.settings.mainsettings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MainSettings implements Serializable {

    @SerializedName("anyUser")
    private AnyUser anyUser;

    @SerializedName("userWithTelematics")
    private UserWithTelematics userWithTelematics;

    @SerializedName("userWithTelematicsPlusRcc")
    private UserWithTelematicsPlusRcc userWithTelematicsPlusRcc;

    @SerializedName("verifiedUser")
    private VerifiedUser verifiedUser;

    public AnyUser getAnyUser() {
        return anyUser;
    }

    public UserWithTelematics getUserWithTelematics() {
        return userWithTelematics;
    }

    public UserWithTelematicsPlusRcc getUserWithTelematicsPlusRcc() {
        return userWithTelematicsPlusRcc;
    }

    public VerifiedUser getVerifiedUser() {
        return verifiedUser;
    }

    /** The user kinds under the names AppConfigLookup reads them by. */
    public AnyUser getDefaultUser() {
        // Null when anyUser is absent from the JSON, exactly like getAnyUser, since both read the
        // same field.
        return anyUser;
    }

    public UserWithTelematics getTelematicsUser() {
        return userWithTelematics;
    }

    public UserWithTelematicsPlusRcc getTelematicsRccUser() {
        return userWithTelematicsPlusRcc;
    }
}
