/*
 * Toothpick factory for AnalyticsTrackersProvider that reports neither a scope nor a singleton
 * annotation. createInstance constructs the provider, then runs AnalyticsMembersInjector on it
 * with the given scope, so its context and config fields are set before get() is called.
 */
package com.ralvadex.dm.lib.analytics;

public final class AnalyticsFactory implements toothpick.Factory<AnalyticsTrackersProvider> {

    private toothpick.MemberInjector<AnalyticsTrackersProvider> membersInjector = new AnalyticsMembersInjector();

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public toothpick.Scope getTargetScope(toothpick.Scope scope) {
        return scope;
    }

    @Override
    public AnalyticsTrackersProvider createInstance(toothpick.Scope scope) {
        getTargetScope(scope);
        AnalyticsTrackersProvider instance = new AnalyticsTrackersProvider();

        membersInjector.inject(instance, scope);

        return instance;
    }
}
