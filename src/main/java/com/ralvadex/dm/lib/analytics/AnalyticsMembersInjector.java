package com.ralvadex.dm.lib.analytics;

import android.content.Context;

public final class AnalyticsMembersInjector implements
    n.e_2<AnalyticsTrackersProvider> {

    @Override
    public void a(AnalyticsTrackersProvider instance, n.f_2
        scope) {

        // This qualifier string matches the annotation on AnalyticsTrackersProvider.context.
        instance.context = scope.c(Context.class,
            "com.ralvadex.dm.lib.u.h.a");
        instance.config = scope.a(AnalyticsConfig.class);

    }
}
