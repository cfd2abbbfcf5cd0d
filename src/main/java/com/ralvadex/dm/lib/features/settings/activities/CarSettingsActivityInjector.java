package com.ralvadex.dm.lib.features.settings.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.w.b0.routing.SettingsRouter;
import com.ralvadex.dm.lib.w.b0.routing.NotificationRouter;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills CarSettingsActivity's injected fields after the base activity fields.
 */
public final class CarSettingsActivityInjector implements MemberInjector<CarSettingsActivity> {
    private final MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(CarSettingsActivity target, Scope container) {
        baseInjector.inject(target, container);
        target.settingsRouter = container.getInstance(SettingsRouter.class);
        target.notificationRouter = container.getInstance(NotificationRouter.class);
    }
}
