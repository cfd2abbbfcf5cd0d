/*
 * Builds EulaFragment instances for Toothpick. Each createInstance call constructs a new fragment
 * and passes it to EulaFragmentMembersInjector, which fills its injected fields from the given
 * scope before the fragment is returned.
 */
package com.ralvadex.dm.lib.eula;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class EulaFragmentFactory implements Factory<EulaFragment> {

    private MemberInjector<EulaFragment> delegate;

    public EulaFragmentFactory() {
        this.delegate = new EulaFragmentMembersInjector();
    }

    @Override
    public EulaFragment createInstance(Scope component) {
        // The result is discarded, and getTargetScope returns its argument anyway, so every lookup
        // stays in the scope that was passed in.
        getTargetScope(component);

        EulaFragment eulaFragment = new EulaFragment();
        delegate.inject(eulaFragment, component);
        return eulaFragment;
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
    public Scope getTargetScope(Scope component) {
        return component;
    }
}
