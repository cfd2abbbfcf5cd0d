package com.ralvadex.dm.lib.report.ui2;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates ReportFragment instances and fills their fields through ReportFragmentInjector.
 */
public final class ReportFragmentFactory implements a<ReportFragment> {
    private e_2<ReportFragment> injector;

    public ReportFragmentFactory() {
        injector = new ReportFragmentInjector();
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

    @Override
    public ReportFragment b(f_2 container) {
        // Both a() and c() return false, and the container passes through unchanged.
        d(container);
        ReportFragment instance = new ReportFragment();
        injector.a(instance, container);
        return instance;
    }
}
