/*
 * Holds the inbox's one option, the showChatWithDealer flag, which Gson leaves null when the key
 * is absent.
 */
package com.ralvadex.dm.lib.appconfig.model.features.inbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InboxProperties implements Serializable {

    @SerializedName("showChatWithDealer")
    private Boolean showChatWithDealer;

    public Boolean getShowChatWithDealer() {
        return showChatWithDealer;
    }
}
