/*
 * Contract each analytics destination implements: it receives already-resolved string names and
 * reports through isEnabled() whether it takes events.
 */
package com.ralvadex.dm.lib.analytics;

import android.app.Activity;

import java.util.Map;

public interface AnalyticsBackend {
    boolean isEnabled();
    void setUserProperty(String property, String value);
    void setCurrentScreen(Activity activity, String name, Class<?> resClass);
    void logEvent(String name, Map<String, String> data);
}
