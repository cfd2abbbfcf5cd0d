package com.ralvadex.dm.lib.features.settings.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.data.settings.ClimateStartViewModel;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills DriverComfortActivity's injected fields after the base activity fields.
 */
public final class DriverComfortActivityInjector implements MemberInjector<DriverComfortActivity> {
    private final MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(DriverComfortActivity target, Scope container) {
        baseInjector.inject(target, container);
        target.viewModel = container.getInstance(ClimateStartViewModel.class);
        target.valueFormatter = container.getInstance(ValueFormatter.class);
    }
}
