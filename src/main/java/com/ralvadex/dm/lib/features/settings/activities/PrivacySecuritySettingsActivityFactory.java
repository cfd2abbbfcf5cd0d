/*
 * Builds privacy and security settings activities for Toothpick. Each createInstance call makes a
 * new activity with its no-argument constructor and hands it to the matching member injector,
 * which fills its fields from the given scope.
 */
package com.ralvadex.dm.lib.features.settings.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PrivacySecuritySettingsActivityFactory implements Factory<PrivacySecuritySettingsActivity> {

    private MemberInjector<PrivacySecuritySettingsActivity> injector = new PrivacySecuritySettingsActivityInjector();

    @Override
    public PrivacySecuritySettingsActivity createInstance(Scope container) {
        container = getTargetScope(container);
        PrivacySecuritySettingsActivity component = new PrivacySecuritySettingsActivity();
        injector.inject(component, container);
        return component;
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
    public Scope getTargetScope(Scope c) {
        // The caller's scope is returned as is, so injection resolves from exactly the scope
        // createInstance received.
        return c;
    }
}
