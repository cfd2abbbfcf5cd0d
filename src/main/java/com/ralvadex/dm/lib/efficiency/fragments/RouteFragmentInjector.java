/*
 * Member injector for RouteEfficiencyFragment. It injects the base fragment fields first, then
 * takes the history view model from the scope.
 */
package com.ralvadex.dm.lib.efficiency.fragments;

import com.ralvadex.dm.lib.driving.stats.HistoryViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RouteFragmentInjector implements MemberInjector<RouteEfficiencyFragment> {
    private MemberInjector delegate = new EfficiencyBaseFragmentInjector();

    @Override
    public void inject(RouteEfficiencyFragment target, Scope container) {
        this.delegate.inject(target, container);
        target.viewModel = container.getInstance(HistoryViewModel.class);
    }
}
