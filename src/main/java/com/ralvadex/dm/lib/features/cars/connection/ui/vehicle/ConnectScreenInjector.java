/*
 * Injects the vehicle package's CarConnectionFragment by running BaseFragmentInjector first and
 * then setting its view model.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vehicle;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injector for {@link CarConnectionFragment}
 */
public final class ConnectScreenInjector implements MemberInjector<CarConnectionFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override public void inject(CarConnectionFragment target, Scope container) {
        baseInjector.inject(target, container);
        // This fragment's field is named viewModel, and the type resolved here is this package's
        // own CarConnectionViewModel.
        target.viewModel = container.getInstance(CarConnectionViewModel.class);
    }
}
