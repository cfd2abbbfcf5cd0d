package com.ralvadex.dm.lib.assistance.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a SummaryFragment and fills its fields through SummaryInjector.
 */
public final class SummaryProvider implements a<SummaryFragment> {
    private e_2<SummaryFragment> injector = new SummaryInjector();

    @Override
    public SummaryFragment b(f_2 container) {
        f_2 finalContainer = d(container);
        SummaryFragment summaryFragment = new SummaryFragment();
        // The original container is passed on; d returns it unchanged.
        injector.a(summaryFragment, container);
        return summaryFragment;
    }

    @Override
    public boolean a() {
        // Both flags report false for this factory.
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        // This factory does not require any specific preparations.
        return container;
    }
}
