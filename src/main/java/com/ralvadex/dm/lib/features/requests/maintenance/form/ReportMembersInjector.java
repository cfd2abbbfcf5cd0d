package com.ralvadex.dm.lib.features.requests.maintenance.form;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class ReportMembersInjector implements e_2<MaintenanceFormFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * The base fragment injection runs first, then the form's viewModel and valuesFormatter are
     * resolved from the same scope.
     */
    @Override
    public void a(MaintenanceFormFragment target, f_2 scope) {
        this.baseInjector.a(target, scope);
        target.viewModel = scope.a(MaintenanceFormViewModel.class);
        target.valuesFormatter = scope.a(ValueFormatter.class);
    }
}
