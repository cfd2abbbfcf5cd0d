package com.ralvadex.dm.lib.dashboard;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.e_2;
import n.f_2;

/**
 * Fills package-private fields that the view model constructor does not take.
 */
public final class DashboardViewModelInjector implements e_2<DashboardViewModel> {
    @Override
    public void a(DashboardViewModel dashboardViewModel, f_2 container) {
        // Each field is read later by callbacks, so this must run before any polling or navigation
        // starts.
        dashboardViewModel.addressResolver = container.a(AddressProvider.class);
        dashboardViewModel.errorHandler = container.a(MainScreenPresenter.class);
        dashboardViewModel.analytics = container.a(Analytics.class);
    }
}
