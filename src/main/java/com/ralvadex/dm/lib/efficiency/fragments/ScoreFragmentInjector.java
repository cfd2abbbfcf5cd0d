package com.ralvadex.dm.lib.efficiency.fragments;

import com.ralvadex.dm.lib.driving.stats.WeeklyEfficiencyViewModel;

import n.e_2;
import n.f_2;

/**
 * Base fields are injected first, then the weekly view model.
 */
public final class ScoreFragmentInjector implements e_2<ScoreFragment> {
    private e_2 delegate = new EfficiencyBaseFragmentInjector();

    @Override
    public void a(ScoreFragment target, f_2 container) {
        this.delegate.a(target, container);
        target.viewModel = container.a(WeeklyEfficiencyViewModel.class);
    }
}
