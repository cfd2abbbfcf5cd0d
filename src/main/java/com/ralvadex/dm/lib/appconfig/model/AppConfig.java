/*
 * Root of the configuration JSON. Its single "app" key becomes an App, which is null if absent.
 */
package com.ralvadex.dm.lib.appconfig.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppConfig implements Serializable {

    @SerializedName("app")
    private App app;

    public App getApp() {
        return app;
    }
}
