package com.ralvadex.dm.lib.features.requests.maintenance.items;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class ItemMembersInjector implements e_2<MaintenanceTypesFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * The base fragment fields are injected first, then this fragment's own viewModel and
     * valuesFormatter are taken from the same scope.
     */
    @Override
    public void a(MaintenanceTypesFragment target, f_2 scope) {
        this.baseInjector.a(target, scope);
        target.viewModel = scope.a(MaintenanceTypesViewModel.class);
        target.valuesFormatter = scope.a(ValueFormatter.class);
    }
}
