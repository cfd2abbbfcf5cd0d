package com.ralvadex.dm.lib.assistance.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.dashboard2.DashboardViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills ExpiryFragment's view model and date formatter after base injection.
 */
public final class ActionInjector implements e_2<ExpiryFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(ExpiryFragment instance, f_2 container) {
        ExpiryFragment theInstance = instance;
        // Base fields are injected first so the lookups below run on a prepared fragment.
        baseInjector.a(theInstance, container);
        DashboardViewModel presenter = container.a(DashboardViewModel.class);
        theInstance.presenter = presenter;
        // The formatter is injected from the container like the other fragments'.
        DateTextFormatter dateFormatter = container.a(DateTextFormatter.class);
        theInstance.dateFormatter = dateFormatter;
    }
}
