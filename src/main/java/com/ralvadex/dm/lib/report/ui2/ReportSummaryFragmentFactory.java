package com.ralvadex.dm.lib.report.ui2;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates ReportSummaryFragment instances and fills their fields through
 * ReportSummaryFragmentInjector.
 */
public final class ReportSummaryFragmentFactory implements a<ReportSummaryFragment> {
    private e_2<ReportSummaryFragment> injector;

    public ReportSummaryFragmentFactory() {
        injector = new ReportSummaryFragmentInjector();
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
    public ReportSummaryFragment b(f_2 container) {
        // Both a() and c() return false, and the container passes through unchanged.
        d(container);
        ReportSummaryFragment instance = new ReportSummaryFragment();
        injector.a(instance, container);
        return instance;
    }
}
