/*
 * Toothpick factory for MainSettingsFragment. createInstance constructs a new fragment and hands
 * it to ScreenMembersInjector with the caller's scope, since getTargetScope returns its argument
 * unchanged. Both annotation checks report false.
 */
package com.ralvadex.dm.lib.settings.sections;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScreenProvider implements Factory<MainSettingsFragment> {
    private MemberInjector<MainSettingsFragment> membersInjector = new ScreenMembersInjector();

    @SuppressWarnings("unchecked")
    @Override
    public MainSettingsFragment createInstance(Scope container) {
        MainSettingsFragment instance = new MainSettingsFragment();
        // Injection runs before the instance is returned, so the fragment comes back with its
        // fields already assigned.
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
