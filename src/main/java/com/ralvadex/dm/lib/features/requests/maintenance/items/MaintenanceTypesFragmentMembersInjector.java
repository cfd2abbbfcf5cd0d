/*
 * Injects a MaintenanceTypesFragment from a scope: base fragment fields are filled first, then its
 * view model and value formatter are looked up and assigned.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.items;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MaintenanceTypesFragmentMembersInjector implements MemberInjector<MaintenanceTypesFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(MaintenanceTypesFragment target, Scope scope) {
        this.baseInjector.inject(target, scope);
        // Assigned directly, which requires the field to be accessible from this package.
        target.viewModel = scope.getInstance(MaintenanceTypesViewModel.class);
        target.valuesFormatter = scope.getInstance(ValueFormatter.class);
    }
}
