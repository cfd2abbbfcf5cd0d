package com.ralvadex.dm.lib.features.settings.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a privacy and security settings screen and injects it; both flags report false and the
 * container is passed through unchanged.
 */
public final class PrivacySecuritySettingsActivityFactory implements a<PrivacySecuritySettingsActivity> {

    private e_2<PrivacySecuritySettingsActivity> injector = new PrivacySecuritySettingsActivityInjector();

    @Override
    public PrivacySecuritySettingsActivity b(f_2 container) {
        // d returns the container it is given, so injection uses the caller's container as is.
        container = d(container);
        PrivacySecuritySettingsActivity component = new PrivacySecuritySettingsActivity();
        injector.a(component, container);
        return component;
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
    public f_2 d(f_2 c) {
        return c;
    }
}
