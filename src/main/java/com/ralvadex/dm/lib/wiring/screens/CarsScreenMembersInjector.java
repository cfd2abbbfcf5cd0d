/*
 * Fills CarsScreenFragment's fields. The base-fragment injector handles inherited members first,
 * then presenter receives the VehicleListViewModel bound in the same scope.
 */
package com.ralvadex.dm.lib.wiring.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleListViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CarsScreenMembersInjector implements MemberInjector<CarsScreenFragment> {

    private MemberInjector delegate;

    public CarsScreenMembersInjector() {
        this.delegate = new BaseFragmentInjector();
    }

    @Override
    public void inject(CarsScreenFragment carsScreenFragment, Scope component) {
        delegate.inject(carsScreenFragment, component);
        // This must be set here because onCreate registers the presenter and onViewCreated calls
        // it.
        carsScreenFragment.presenter = component.getInstance(VehicleListViewModel.class);
    }
}
