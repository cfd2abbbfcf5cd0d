package com.ralvadex.dm.lib.features.settings.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.data.settings.UnitsViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills DistanceSettingsActivity's injected fields after the base activity fields.
 */
public final class DistanceSettingsActivityInjector implements MemberInjector<DistanceSettingsActivity> {
    private final MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(DistanceSettingsActivity target, Scope container) {
        baseInjector.inject(target, container);
        target.viewModel = container.getInstance(UnitsViewModel.class);
    }
}
