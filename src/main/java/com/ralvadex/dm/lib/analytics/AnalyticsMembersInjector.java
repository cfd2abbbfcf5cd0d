/*
 * Fills AnalyticsTrackersProvider's package-private fields from the Toothpick scope: a Context
 * bound under the qualifier name string shown, and the AnalyticsConfig instance.
 */
package com.ralvadex.dm.lib.analytics;

import android.content.Context;

public final class AnalyticsMembersInjector implements
    toothpick.MemberInjector<AnalyticsTrackersProvider> {

    @Override
    public void inject(AnalyticsTrackersProvider instance, toothpick.Scope
        scope) {

        instance.context = scope.getInstance(Context.class,
            "com.ralvadex.dm.lib.u.h.a");
        instance.config = scope.getInstance(AnalyticsConfig.class);

    }
}
