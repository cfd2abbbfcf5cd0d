/*
 * Injects a VinScreen by running BaseFragmentInjector first and then setting its view model.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vin;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injector for {@link VinScreen}
 */
public final class VinScreenInjector implements MemberInjector<VinScreen> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override public void inject(VinScreen target, Scope container) {
        baseInjector.inject(target, container);
        // viewModel must be non-private for this same-package assignment, and its instance comes
        // from the scope.
        target.viewModel = container.getInstance(CarConnectionVinViewModel.class);
    }
}
