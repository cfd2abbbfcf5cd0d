package com.ralvadex.dm.lib;

/** Raw resources: the feature and menu config. */
public final class RawResources {

    private RawResources() {
    }

    public static final int appConfig = R.raw.app_config;
}
