/*
 * Toothpick factory for DealerNewsFragment. It builds the fragment with its no-argument
 * constructor and injects its fields through DealerNewsFragmentInjector. Its scope checks return
 * false, so the target scope is always the scope passed in.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerNewsFragmentFactory implements Factory<DealerNewsFragment> {

    private MemberInjector<DealerNewsFragment> injector;

    public DealerNewsFragmentFactory() {
        injector = new DealerNewsFragmentInjector();
    }

    @Override
    public DealerNewsFragment createInstance(Scope container) {
        DealerNewsFragment fragment = new DealerNewsFragment();
        // Fields are injected right after construction, so a returned fragment already holds its
        // presenter and formatter.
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
