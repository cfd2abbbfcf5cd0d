package com.ralvadex.dm.lib.ui.screens;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a DashboardFragment and injects its fields through ReportScreenInjector.
 */
public final class ReportScreenFactory implements a<DashboardFragment> {
    private e_2<DashboardFragment> injector = new ReportScreenInjector();

    @Override
    public DashboardFragment b(f_2 parent) {
        d(parent);
        DashboardFragment instance = new DashboardFragment();
        injector.a(instance, parent);
        return instance;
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
    public f_2 d(f_2 parent) {
        return parent;
    }
}
