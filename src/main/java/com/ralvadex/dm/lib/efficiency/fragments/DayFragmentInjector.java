package com.ralvadex.dm.lib.efficiency.fragments;

import com.ralvadex.dm.lib.driving.stats.DrivingDailyViewModel;

import n.e_2;
import n.f_2;

/**
 * Base fields are injected first, then the daily view model.
 */
public final class DayFragmentInjector implements e_2<DayEfficiencyFragment> {
    private e_2 delegate = new EfficiencyBaseFragmentInjector();

    @Override
    public void a(DayEfficiencyFragment target, f_2 container) {
        this.delegate.a(target, container);
        target.viewModel = container.a(DrivingDailyViewModel.class);
    }
}
