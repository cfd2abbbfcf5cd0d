package com.ralvadex.dm.lib.features.settings.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills CarCareActivity's injected fields after the base activity fields.
 */
public final class CarCareActivityInjector implements MemberInjector<CarCareActivity> {
    private final MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(CarCareActivity target, Scope container) {
        baseInjector.inject(target, container);
        target.viewModel = container.getInstance(VehicleSettingsViewModel.class);
    }
}
