package com.ralvadex.dm.lib.data.prefs;

/**
 * Where the app goes after nextStep decides the role.
 */
public enum SessionNextStep {

    /**
     * Navigate to the Pin Check screen
     */
    PIN_CHECK,

    /**
     * Restart the application
     */
    RESTART
}
