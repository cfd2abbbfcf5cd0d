package com.ralvadex.dm.lib.core.analytics.screens;

/**
 * The names screens report when they come to the front (BaseFragment2.getScreenName). A name
 * equals the main-screen key of its screen, as MainScreens.dashboard does for the dashboard.
 */
public final class ScreenNames {

    /** The main settings screen, registered under MainScreens' "SETTINGS" key. */
    public static final String mainSettings = "SETTINGS";

    private ScreenNames() {
    }
}
