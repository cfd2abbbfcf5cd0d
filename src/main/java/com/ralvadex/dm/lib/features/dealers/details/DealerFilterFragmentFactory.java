/*
 * Each createInstance call makes a new DealerFilterFragment and injects it with the single
 * injector built in the constructor. Both annotation checks return false.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This factory builds DealerFilterFragment and injects it from the container it
 * receives, without creating a child scope.
 */
public final class DealerFilterFragmentFactory implements Factory<DealerFilterFragment> {

    /**
     * Created once per factory and reused for every fragment the factory builds.
     */
    private MemberInjector<DealerFilterFragment> injector;

    public DealerFilterFragmentFactory() {
        injector = new DealerFilterFragmentInjector();
    }

    @Override
    public DealerFilterFragment createInstance(Scope container) {
        DealerFilterFragment fragment = new DealerFilterFragment();
        injector.inject(fragment, getTargetScope(container));
        return fragment;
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
    public Scope getTargetScope(Scope mainContainer) {
        return mainContainer;
    }
}
