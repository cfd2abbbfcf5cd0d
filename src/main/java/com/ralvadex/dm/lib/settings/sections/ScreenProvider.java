package com.ralvadex.dm.lib.settings.sections;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a MainSettingsFragment and injects its members from the given container. Both boolean
 * hooks return false.
 */
public final class ScreenProvider implements a<MainSettingsFragment> {
    private e_2<MainSettingsFragment> membersInjector = new ScreenMembersInjector();

    @SuppressWarnings("unchecked")
    @Override
    public MainSettingsFragment b(f_2 container) {
        MainSettingsFragment instance = new MainSettingsFragment();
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

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

}
