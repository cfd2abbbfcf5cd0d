/*
 * Binds a chat "enabled" flag from JSON; Gson fills the field through the empty constructor.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.contacts.sections;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Chat implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Chat() {
    }
}
