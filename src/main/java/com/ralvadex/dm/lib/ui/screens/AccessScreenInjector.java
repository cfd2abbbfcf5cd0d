/*
 * Fills AccessScreen's injected fields from a Toothpick scope. The base fragment fields are set
 * first through BaseFragmentInjector, then the screen's presenter and view model, each resolved
 * with getInstance.
 */
package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.report.dealer.HealthViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AccessScreenInjector implements MemberInjector<AccessScreen> {
    private MemberInjector injector = new BaseFragmentInjector();

    @Override
    public void inject(AccessScreen obj, Scope container) {
        injector.inject(obj, container);
        obj.vehicleSource = container.getInstance(HealthPresenter.class);
        obj.viewModel = container.getInstance(HealthViewModel.class);
    }
}
