/*
 * Toothpick factory that creates a new CarsScreenFragment on each call and fills its injected
 * fields through CarsScreenMembersInjector before returning it.
 */
package com.ralvadex.dm.lib.wiring.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CarsScreenFactory implements Factory<CarsScreenFragment> {

    private MemberInjector<CarsScreenFragment> delegate;

    public CarsScreenFactory() {
        this.delegate = new CarsScreenMembersInjector();
    }

    @Override
    public CarsScreenFragment createInstance(Scope component) {
        getTargetScope(component);
        CarsScreenFragment carsScreenFragment = new CarsScreenFragment();
        // Injection runs before the fragment is handed back, so presenter is already set when
        // onCreate reaches registerPresenter.
        delegate.inject(carsScreenFragment, component);
        return carsScreenFragment;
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
