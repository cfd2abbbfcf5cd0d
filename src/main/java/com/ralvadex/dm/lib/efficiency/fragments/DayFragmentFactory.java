/*
 * Toothpick factory that builds DayEfficiencyFragment with new and injects its fields through
 * DayFragmentInjector. Both annotation checks return false, so the fragment is not tied to a
 * scope.
 */
package com.ralvadex.dm.lib.efficiency.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DayFragmentFactory implements Factory<DayEfficiencyFragment> {
    private MemberInjector<DayEfficiencyFragment> injector = new DayFragmentInjector();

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
    public DayEfficiencyFragment createInstance(Scope container) {
        getTargetScope(container);
        DayEfficiencyFragment target = new DayEfficiencyFragment();
        // Injection happens before the fragment is returned, so its view model and navigator are
        // set before any lifecycle call.
        this.injector.inject(target, container);
        return target;
    }
}
