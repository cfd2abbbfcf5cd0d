package com.ralvadex.dm.lib.efficiency.fragments;

import com.ralvadex.dm.lib.core.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.e_2;
import n.f_2;

/**
 * Injects the base fragment's fields, then the navigator that is used to exit.
 */
public final class EfficiencyBaseFragmentInjector implements e_2<EfficiencyBaseFragment> {
    private e_2 delegate = new BaseFragmentInjector();

    @Override
    public void a(EfficiencyBaseFragment target, f_2 container) {
        this.delegate.a(target, container);
        target.subscriptions = container.a(Navigator.class);
    }
}
