package com.ralvadex.dm.lib.wiring.screens;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a CarsScreenFragment and injects its VehicleListViewModel before returning it.
 */
public final class CarsScreenFactory implements a<CarsScreenFragment> {

    private e_2<CarsScreenFragment> delegate;

    public CarsScreenFactory() {
        this.delegate = new CarsScreenMembersInjector();
    }

    @Override
    public CarsScreenFragment b(f_2 component) {
        d(component);
        CarsScreenFragment carsScreenFragment = new CarsScreenFragment();
        // Injection happens before return, since onCreate registers the presenter straight away.
        delegate.a(carsScreenFragment, component);
        return carsScreenFragment;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 component) {
        return component;
    }
}
