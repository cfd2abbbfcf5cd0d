package com.ralvadex.dm.lib.settings.sections;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a SettingsFragment and fills its injected fields from the container it is given. Both
 * boolean hooks return false for this fragment.
 */
public final class SettingsFragmentProvider implements a<SettingsFragment> {
    private e_2<SettingsFragment> membersInjector = new SettingsMembersInjector();

    @SuppressWarnings("unchecked")
    @Override
    public SettingsFragment b(f_2 container) {
        SettingsFragment instance = new SettingsFragment();
        // Members are injected before the instance is returned, so viewModel and locationSettings
        // are set before any lifecycle callback runs.
        membersInjector.a(instance, d(container));
        return instance;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * Returns the container unchanged, so injection resolves from the caller's container, not a
     * child one.
     */
    @Override
    public f_2 d(f_2 container) {
        return container;
    }

}
