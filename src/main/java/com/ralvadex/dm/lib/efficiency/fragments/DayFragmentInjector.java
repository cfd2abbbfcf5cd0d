/*
 * Member injector for DayEfficiencyFragment. It runs the base fragment injector first, then sets
 * the daily view model from the scope.
 */
package com.ralvadex.dm.lib.efficiency.fragments;

import com.ralvadex.dm.lib.driving.stats.DrivingDailyViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DayFragmentInjector implements MemberInjector<DayEfficiencyFragment> {
    private MemberInjector delegate = new EfficiencyBaseFragmentInjector();

    @Override
    public void inject(DayEfficiencyFragment target, Scope container) {
        this.delegate.inject(target, container);
        target.viewModel = container.getInstance(DrivingDailyViewModel.class);
    }
}
