/*
 * Builds SummaryFragment instances for Toothpick. Each createInstance call constructs a new
 * fragment and runs SummaryInjector on it with the given scope, so its three fields are set before
 * it is returned.
 */
package com.ralvadex.dm.lib.assistance.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SummaryProvider implements Factory<SummaryFragment> {
    private MemberInjector<SummaryFragment> injector = new SummaryInjector();

    @Override
    public SummaryFragment createInstance(Scope container) {
        Scope finalContainer = getTargetScope(container);
        SummaryFragment summaryFragment = new SummaryFragment();
        injector.inject(summaryFragment, container);
        return summaryFragment;
    }

    /**
     * Both annotation flags are false, so Toothpick neither caches the fragment nor ties it to a
     * scope.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        // This factory does not require any specific preparations.
        return container;
    }
}
