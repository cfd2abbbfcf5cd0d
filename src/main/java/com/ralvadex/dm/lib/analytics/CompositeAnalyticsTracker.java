/*
 * Fans each Analytics call out to a list of backends after turning string resource ids into text.
 * A single enabled flag, fixed at construction, gates every call. Events also skip backends whose
 * isEnabled() is false, while screen and user-property calls reach all backends. With the
 * provider's list this means the logging backend, built disabled, never receives events but still
 * logs screens and properties.
 */
package com.ralvadex.dm.lib.analytics;

import android.app.Activity;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompositeAnalyticsTracker implements Analytics {

    private final Resources resources;
    private final List<AnalyticsBackend> trackers;
    private boolean enabled;

    public CompositeAnalyticsTracker(Resources resources, boolean enabled, List<AnalyticsBackend> trackers) {
        this.resources = resources;
        this.enabled = enabled;
        this.trackers = trackers;
    }

    @Override
    public void logEvent(int resName, AnalyticsEvent... event) {
        if (enabled) {
            String name = resources.getString(resName);
            Map<String, String> data = null;
            // Called with no varargs, event is an empty array, so backends get an empty map; data
            // is null only when null is passed explicitly. Repeated keys keep the last value.
            if (event != null) {
                data = new HashMap<>();
                for (AnalyticsEvent item : event) {
                    data.put(resources.getString(item.keyResId), resources.getString(item.valueResId));
                }
            }
            for (AnalyticsBackend tracker : trackers) {
                if (tracker.isEnabled()) {
                    tracker.logEvent(name, data);
                }
            }
        }
    }

    @Override
    public void logScreen(Activity activity, int resName, Class<?> resClass) {
        if (enabled) {
            for (AnalyticsBackend tracker : trackers) {
                tracker.setCurrentScreen(activity, resources.getString(resName), resClass);
            }
        }
    }

    @Override
    public void setUserPropertyResource(int property, int value) {
        if (enabled) {
            for (AnalyticsBackend tracker : trackers) {
                tracker.setUserProperty(resources.getString(property), resources.getString(value));

            }
        }
    }

    @Override
    public void setUserPropertyValue(int property, String value) {
        if (enabled) {
            for (AnalyticsBackend tracker : trackers) {
                tracker.setUserProperty(resources.getString(property), value);
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void logEventWithValue(int resName, String value) {
        if (enabled) {
            String name = resources.getString(resName);
            Map<String, String> data = new HashMap<>();
            // Raw text goes under the literal key "value" rather than under a resolved resource
            // name, e.g. logEventWithValue(id, "x") sends {value=x}.
            data.put("value", value);
            for (AnalyticsBackend tracker : trackers) {
                if (tracker.isEnabled()) {
                    tracker.logEvent(name, data);
                }
            }
        }
    }
}
