package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.report.dealer.HealthViewModel;

import n.e_2;
import n.f_2;

/**
 * Runs the base fragment injection first, then sets the presenter and view model for this screen.
 */
public final class AccessScreenInjector implements e_2<AccessScreen> {
    private e_2 injector = new BaseFragmentInjector();

    @Override
    public void a(AccessScreen obj, f_2 container) {
        injector.a(obj, container);
        obj.vehicleSource = container.a(HealthPresenter.class);
        obj.viewModel = container.a(HealthViewModel.class);
    }
}
