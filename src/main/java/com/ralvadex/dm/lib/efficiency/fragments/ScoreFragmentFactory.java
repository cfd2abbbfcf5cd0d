/*
 * Toothpick factory that creates ScoreFragment with new and fills its fields through
 * ScoreFragmentInjector. Both annotation checks return false, so the fragment is not bound to a
 * scope.
 */
package com.ralvadex.dm.lib.efficiency.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScoreFragmentFactory implements Factory<ScoreFragment> {
    private MemberInjector<ScoreFragment> injector = new ScoreFragmentInjector();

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

    @Override
    public ScoreFragment createInstance(Scope container) {
        getTargetScope(container);
        ScoreFragment target = new ScoreFragment();
        this.injector.inject(target, container);
        return target;
    }
}
