package com.ralvadex.dm.lib.settings.sections;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel2;

import n.e_2;
import n.f_2;

/**
 * Fills SettingsFragment's package-private fields after the base fragment injection.
 */
public final class SettingsMembersInjector implements e_2<SettingsFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @SuppressWarnings("unchecked")
    @Override
    public void a(SettingsFragment instance, f_2 container) {
        // Base fields come first because the fragment's callbacks also use inherited members such
        // as navigator.
        baseInjector.a(instance, container);
        instance.viewModel = container.a(VehicleSettingsViewModel2.class);
        instance.locationSettings = container.a(AppPreferences2.class);
    }

}
