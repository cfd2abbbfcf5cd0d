/*
 * Fills a MaintenanceFormFragment's injected fields from a scope: the base fragment injector runs
 * first, then the view model and value formatter are set.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.form;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MaintenanceFormFragmentMembersInjector implements MemberInjector<MaintenanceFormFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(MaintenanceFormFragment target, Scope scope) {
        // The base fragment's fields are filled first; the direct assignments below compile only
        // because those fields are not private.
        this.baseInjector.inject(target, scope);
        target.viewModel = scope.getInstance(MaintenanceFormViewModel.class);
        target.valuesFormatter = scope.getInstance(ValueFormatter.class);
    }
}
