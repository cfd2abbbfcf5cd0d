package com.ralvadex.dm.lib.wiring.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleListViewModel;

import n.e_2;
import n.f_2;

/**
 * Runs the base injection, then sets the vehicle list presenter.
 */
public final class CarsScreenMembersInjector implements e_2<CarsScreenFragment> {

    private e_2 delegate;

    public CarsScreenMembersInjector() {
        this.delegate = new BaseFragmentInjector();
    }

    @Override
    public void a(CarsScreenFragment carsScreenFragment, f_2 component) {
        delegate.a(carsScreenFragment, component);
        carsScreenFragment.presenter = component.a(VehicleListViewModel.class);
    }
}
