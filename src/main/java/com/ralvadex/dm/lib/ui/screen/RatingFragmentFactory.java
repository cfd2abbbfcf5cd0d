/*
 * Builds RatingFragment instances for Toothpick: createInstance makes a new fragment and fills its
 * fields from the given scope through RatingFragmentInjector. With no scope or singleton
 * annotation reported and the caller's scope returned as target, each request gets a new fragment.
 */
package com.ralvadex.dm.lib.ui.screen;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RatingFragmentFactory implements Factory<RatingFragment> {

    private MemberInjector<RatingFragment> membersInjector = new RatingFragmentInjector();

    @Override
    public RatingFragment createInstance(Scope container) {
        getTargetScope(container);
        RatingFragment result = new RatingFragment();
        membersInjector.inject(result, container);
        return result;
    }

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
        return container;
    }
}
