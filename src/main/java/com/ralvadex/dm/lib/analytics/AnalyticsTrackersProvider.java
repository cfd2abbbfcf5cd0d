/*
 * Builds a fresh backend list on each get(): the Timber logging backend first, then a Firebase
 * backend only when an AnalyticsConfig was injected and reports tracking enabled. The fields are
 * set by the members injector, so get() before injection yields only the logging backend.
 */
package com.ralvadex.dm.lib.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsTrackersProvider implements javax.inject.Provider<List<AnalyticsBackend>> {

    @com.ralvadex.dm.lib.u.h.a
    Context context;
    AnalyticsConfig config;

    @Override
    public List<AnalyticsBackend> get() {
        List<AnalyticsBackend> backends = new ArrayList<>();
        backends.add(new LoggingAnalyticsBackend(false));

        AnalyticsConfig config = this.config;
        if (config != null && config.isTrackingEnabled()) {
            backends.add(new FirebaseAnalyticsBackend(context, true));
        }

        return backends;
    }
}
