/*
 * Toothpick factory for SettingsFragment. Each createInstance builds a new fragment and injects it
 * through SettingsMembersInjector in the caller's scope, because getTargetScope hands back its
 * argument. No scope or singleton annotation is reported.
 */
package com.ralvadex.dm.lib.settings.sections;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsFragmentProvider implements Factory<SettingsFragment> {
    private MemberInjector<SettingsFragment> membersInjector = new SettingsMembersInjector();

    @SuppressWarnings("unchecked")
    @Override
    public SettingsFragment createInstance(Scope container) {
        SettingsFragment instance = new SettingsFragment();
        membersInjector.inject(instance, getTargetScope(container));
        return instance;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

}
