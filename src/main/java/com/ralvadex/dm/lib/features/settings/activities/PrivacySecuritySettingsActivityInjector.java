/*
 * Injects a privacy and security settings activity: the base activity injector fills inherited
 * fields first, then the privacy security presenter is fetched by type from the same Toothpick
 * scope.
 */
package com.ralvadex.dm.lib.features.settings.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.data.settings.PrivacySecurityPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PrivacySecuritySettingsActivityInjector implements MemberInjector<PrivacySecuritySettingsActivity> {

    private MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(PrivacySecuritySettingsActivity target, Scope container) {
        baseInjector.inject(target, container);
        target.privacySecurityPresenter = container.getInstance(PrivacySecurityPresenter.class);
    }

}
