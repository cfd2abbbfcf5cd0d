/*
 * Injects a StartFragment by running BaseFragmentInjector first and then setting its view model.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.dealer;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injector for {@link StartFragment}
 */
public final class StartFragmentInjector implements MemberInjector<StartFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override public void inject(StartFragment target, Scope container) {
        // The base injector runs before the screen-specific field is set, and vm must be
        // non-private to be assigned from here.
        baseInjector.inject(target, container);
        target.vm = container.getInstance(StartViewModel.class);
    }
}
