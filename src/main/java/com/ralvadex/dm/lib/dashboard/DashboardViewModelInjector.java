/*
 * Assigns the three package-private DashboardViewModel fields from the scope; the factory calls it
 * right after the constructor.
 */
package com.ralvadex.dm.lib.dashboard;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DashboardViewModelInjector implements MemberInjector<DashboardViewModel> {
    @Override
    public void inject(DashboardViewModel dashboardViewModel, Scope container) {
        dashboardViewModel.addressResolver = container.getInstance(AddressProvider.class);
        dashboardViewModel.errorHandler = container.getInstance(MainScreenPresenter.class);
        dashboardViewModel.analytics = container.getInstance(Analytics.class);
    }
}
