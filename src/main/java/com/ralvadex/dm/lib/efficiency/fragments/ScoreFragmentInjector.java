/*
 * Member injector for ScoreFragment. It runs the base fragment injector, then sets the weekly view
 * model, which DrivingEfficiencyModule binds as a scope singleton.
 */
package com.ralvadex.dm.lib.efficiency.fragments;

import com.ralvadex.dm.lib.driving.stats.WeeklyEfficiencyViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScoreFragmentInjector implements MemberInjector<ScoreFragment> {
    private MemberInjector delegate = new EfficiencyBaseFragmentInjector();

    @Override
    public void inject(ScoreFragment target, Scope container) {
        this.delegate.inject(target, container);
        target.viewModel = container.getInstance(WeeklyEfficiencyViewModel.class);
    }
}
