package com.ralvadex.dm.lib.features.rcc.ui.factory;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class RowPresenterMembersInjector implements e_2<VehicleAnalyticsScreen> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(VehicleAnalyticsScreen instance, f_2 scope) {
        // Base fragment fields are injected before the view model.
        baseInjector.a(instance, scope);
        instance.viewModel = scope.a(VehicleAnalyticsViewModel.class);
    }
}
