/*
 * Fills a CarConnectionMethodsFragment from a Toothpick scope: base fragment fields go through
 * BaseFragmentInjector, and then vm is set to a CarConnectionMethodsViewModel resolved from that
 * scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.method;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CarConnectionMethodsFragmentMembersInjector
        implements MemberInjector<CarConnectionMethodsFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(CarConnectionMethodsFragment instance, Scope container) {
        baseInjector.inject(instance, container);
        instance.vm = container.getInstance(CarConnectionMethodsViewModel.class);
    }
}
