/*
 * Gates the Firebase backend; returns true unconditionally, so tracking is on whenever a config is
 * injected.
 */
package com.ralvadex.dm.lib.analytics;

public class AnalyticsConfig {
    public boolean isTrackingEnabled() {
        return true;
    }
}
