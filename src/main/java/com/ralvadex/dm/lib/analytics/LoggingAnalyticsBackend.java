/*
 * Writes analytics calls to Timber at info level instead of sending them to a remote service.
 * Screen and user-property calls always log; the enabled flag only controls whether event
 * parameters are listed, and it is what isEnabled() reports.
 */
package com.ralvadex.dm.lib.analytics;

import android.app.Activity;

import java.util.Map;

public class LoggingAnalyticsBackend implements AnalyticsBackend {

    private final boolean enabled;

    public LoggingAnalyticsBackend(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setUserProperty(String property, String value) {
        timber.log.Timber.i("set user property => property: %s; value: %s", property, value);
    }

    @Override
    public void setCurrentScreen(Activity activity, String name, Class<?> resClass) {
        timber.log.Timber.i("set screen => name: %s; class: %s", name, resClass != null ? resClass.getName() : null);
    }

    @Override
    public void logEvent(String name, Map<String, String> data) {
        // The event name is logged even when disabled; each parameter then gets its own line only
        // when enabled and data is non-null.
        timber.log.Timber.i("event => %s", name);

        if (enabled && data != null) {
            for (String key : data.keySet()) {
                timber.log.Timber.i("============> param " + key + " -> " + data.get(key));
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
