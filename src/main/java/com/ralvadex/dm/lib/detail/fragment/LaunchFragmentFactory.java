package com.ralvadex.dm.lib.detail.fragment;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a LaunchFragment and injects it from the given container. The container passes through d
 * unchanged.
 */
public final class LaunchFragmentFactory implements a<LaunchFragment> {

    private e_2<LaunchFragment> injector;

    public LaunchFragmentFactory() {
        this.injector = new LaunchFragmentInjector();
    }

    @Override
    public LaunchFragment b(f_2 container) {
        container = d(container);

        LaunchFragment object = new LaunchFragment();
        injector.a(object, container);
        return object;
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
    public f_2 d(f_2 container) {
        return container;
    }
}
