package com.ralvadex.dm.lib.analytics;

public final class AnalyticsFactory implements n.a<AnalyticsTrackersProvider> {

    private n.e_2<AnalyticsTrackersProvider> membersInjector = new AnalyticsMembersInjector();

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public n.f_2 d(n.f_2 scope) {
        return scope;
    }

    /**
     * Each call builds a new provider and fills its fields through the members injector; nothing
     * is cached.
     */
    @Override
    public AnalyticsTrackersProvider b(n.f_2 scope) {
        d(scope);
        AnalyticsTrackersProvider instance = new AnalyticsTrackersProvider();

        membersInjector.a(instance, scope);

        return instance;
    }
}
