/*
 * Builds DetailsFragment instances for Toothpick. Each createInstance call constructs a new
 * fragment and runs DetailsInjector on it with the given scope, so presenter, resources and
 * formatter are set before it is returned.
 */
package com.ralvadex.dm.lib.assistance.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailsProvider implements Factory<DetailsFragment> {
    private MemberInjector<DetailsFragment> injector = new DetailsInjector();

    @Override
    public DetailsFragment createInstance(Scope container) {
        Scope finalContainer = getTargetScope(container);
        DetailsFragment detailsFragment = new DetailsFragment();
        injector.inject(detailsFragment, container);
        return detailsFragment;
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
