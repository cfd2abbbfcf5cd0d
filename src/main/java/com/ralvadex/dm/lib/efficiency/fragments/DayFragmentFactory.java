package com.ralvadex.dm.lib.efficiency.fragments;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a DayEfficiencyFragment and injects it from the given container; both flags are false.
 */
public final class DayFragmentFactory implements a<DayEfficiencyFragment> {
    private e_2<DayEfficiencyFragment> injector = new DayFragmentInjector();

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

    @Override
    public DayEfficiencyFragment b(f_2 container) {
        // The container is returned unchanged, so this call has no effect.
        d(container);
        DayEfficiencyFragment target = new DayEfficiencyFragment();
        this.injector.a(target, container);
        return target;
    }
}
