package com.ralvadex.dm.lib.features.requests.maintenance.form;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a MaintenanceFormFragment with its no-arg constructor, then has ReportMembersInjector
 * fill its fields before returning it.
 */
public final class ReportProvider implements a<MaintenanceFormFragment> {
    private e_2<MaintenanceFormFragment> injector = new ReportMembersInjector();

    @Override
    public MaintenanceFormFragment b(f_2 scope) {
        d(scope);
        MaintenanceFormFragment instance = new MaintenanceFormFragment();
        // Skipping this step would leave viewModel and valuesFormatter unset on the returned
        // fragment.
        this.injector.a(instance, scope);
        return instance;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
