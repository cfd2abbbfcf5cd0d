/*
 * Injects a CarConnectionFragment by running BaseFragmentInjector on it first and then setting its
 * view model from the scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.carconnect;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injector for {@link StatusFragment}
 */
public final class StatusScreenInjector implements MemberInjector<CarConnectionFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override public void inject(CarConnectionFragment target, Scope container) {
        baseInjector.inject(target, container);
        // CarConnectionViewModel here is this package's own class, and vm must be non-private so
        // this class can assign it from the same package.
        target.vm = container.getInstance(CarConnectionViewModel.class);
    }
}
