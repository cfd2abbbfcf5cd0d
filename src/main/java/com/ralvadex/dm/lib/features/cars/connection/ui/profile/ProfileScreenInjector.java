/*
 * Injects a CarConnectionInitFragment by running BaseFragmentInjector first and then resolving its
 * view model.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.profile;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injector for {@link CarConnectionInitFragment}
 */
public final class ProfileScreenInjector implements MemberInjector<CarConnectionInitFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override public void inject(CarConnectionInitFragment target, Scope container) {
        baseInjector.inject(target, container);
        // vm must be non-private for this same-package assignment, and its value comes from
        // whatever factory the scope uses for this view model type.
        target.vm = container.getInstance(CarConnectionInitViewModel.class);
    }
}
