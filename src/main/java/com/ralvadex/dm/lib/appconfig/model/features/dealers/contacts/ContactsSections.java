/*
 * Holds one Gson-bound field per contact channel (callback, chat, employees and requests), each a
 * small object with its own "enabled" flag, created through the empty constructor.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.contacts;

import com.ralvadex.dm.lib.appconfig.model.features.dealers.contacts.sections.Callback;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.contacts.sections.Chat;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.contacts.sections.Employees;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.contacts.sections.Requests;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactsSections implements Serializable {

    @SerializedName("callback")
    private Callback callback;
    @SerializedName("chat")
    private Chat chat;
    @SerializedName("employees")
    private Employees employees;
    @SerializedName("requests")
    private Requests requests;

    public ContactsSections() {
    }

    /**
     * Each getter returns null when its key is missing, so callers need a null check before
     * reading the nested enabled flag, which may be null too.
     */
    public Callback getCallback() {
        return callback;
    }

    public Employees getEmployees() {
        return employees;
    }

    public Requests getRequests() {
        return requests;
    }
}
