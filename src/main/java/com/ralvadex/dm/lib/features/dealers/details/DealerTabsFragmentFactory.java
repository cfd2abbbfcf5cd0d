/*
 * Each createInstance call returns a new fragment, passing the container through getTargetScope
 * unchanged. The injector is a single field instance, created with the factory and reused for
 * every fragment. Both annotation checks return false, so no scope or singleton is declared.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds a DealerTabsFragment and fills its fields through DealerTabsFragmentInjector using the given
 * container.
 */
public final class DealerTabsFragmentFactory implements Factory<DealerTabsFragment> {
    private MemberInjector<DealerTabsFragment> detailInjector = new DealerTabsFragmentInjector();

    @Override
    public DealerTabsFragment createInstance(Scope container) {
        container = this.getTargetScope(container);
        DealerTabsFragment fragment = new DealerTabsFragment();
        this.detailInjector.inject(fragment, container);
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
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
