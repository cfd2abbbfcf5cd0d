package com.ralvadex.dm.lib.features.settings.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.data.settings.PrivacySecurityPresenter;

import n.e_2;
import n.f_2;

/**
 * Injects the privacy presenter after the base activity fields have been set.
 */
public final class PrivacySecuritySettingsActivityInjector implements e_2<PrivacySecuritySettingsActivity> {

    private e_2 baseInjector = new BaseActivityInjector();

    @Override
    public void a(PrivacySecuritySettingsActivity target, f_2 container) {
        // Base injection runs first, keeping the same order as the other settings injectors.
        baseInjector.a(target, container);
        target.privacySecurityPresenter = container.a(PrivacySecurityPresenter.class);
    }

}
