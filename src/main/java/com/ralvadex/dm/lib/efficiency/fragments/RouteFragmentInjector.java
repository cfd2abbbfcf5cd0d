package com.ralvadex.dm.lib.efficiency.fragments;

import com.ralvadex.dm.lib.driving.stats.HistoryViewModel;

import n.e_2;
import n.f_2;

/**
 * Base fields are injected first, then the history view model.
 */
public final class RouteFragmentInjector implements e_2<RouteEfficiencyFragment> {
    private e_2 delegate = new EfficiencyBaseFragmentInjector();

    @Override
    public void a(RouteEfficiencyFragment target, f_2 container) {
        this.delegate.a(target, container);
        target.viewModel = container.a(HistoryViewModel.class);
    }
}
