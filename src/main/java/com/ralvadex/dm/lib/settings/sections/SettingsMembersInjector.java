/*
 * Injects SettingsFragment. The base fragment injector runs first, then the vehicle settings view
 * model and the preferences object are fetched from the scope. In a scope configured by
 * SettingsModule, the view model is the single instance that module binds.
 */
package com.ralvadex.dm.lib.settings.sections;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsMembersInjector implements MemberInjector<SettingsFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @SuppressWarnings("unchecked")
    @Override
    public void inject(SettingsFragment instance, Scope container) {
        baseInjector.inject(instance, container);
        instance.viewModel = container.getInstance(VehicleSettingsViewModel2.class);
        instance.locationSettings = container.getInstance(AppPreferences2.class);
    }

}
