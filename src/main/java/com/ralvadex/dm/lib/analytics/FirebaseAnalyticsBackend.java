/*
 * Forwards resolved analytics calls to the FirebaseAnalytics instance obtained from the context at
 * construction. Every method is a no-op when the enabled flag is false.
 */
package com.ralvadex.dm.lib.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class FirebaseAnalyticsBackend implements AnalyticsBackend {

    private final FirebaseAnalytics firebaseAnalytics;
    private final boolean enabled;

    public FirebaseAnalyticsBackend(Context context, boolean enabled) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.enabled = enabled;
    }

    @Override
    public void setUserProperty(String property, String value) {
        if (enabled) firebaseAnalytics.setUserProperty(property, value);
    }

    @Override
    public void setCurrentScreen(Activity activity, String name, Class<?> resClass) {
        if (enabled) {
            // Firebase's screen class gets the class's simple name, e.g. com.x.HomeFragment
            // becomes HomeFragment; a null class passes null.
            firebaseAnalytics.setCurrentScreen(activity, name, resClass != null ? resClass.getSimpleName() : null);
        }
    }

    @Override
    public void logEvent(String name, Map<String, String> data) {
        if (enabled) {
            // A Bundle is always sent, empty when data is null, and every parameter goes in as a
            // string.
            Bundle bundle = new Bundle();
            if (data != null) {
                for (String key : data.keySet()) {
                    bundle.putString(key, data.get(key));
                }
            }
            firebaseAnalytics.logEvent(name, bundle);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
