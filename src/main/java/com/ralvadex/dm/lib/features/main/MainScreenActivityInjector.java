package com.ralvadex.dm.lib.features.main;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills MainScreenActivity's four @Inject fields after the base activity fields.
 */
public final class MainScreenActivityInjector implements MemberInjector<MainScreenActivity> {
    private final MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(MainScreenActivity target, Scope container) {
        baseInjector.inject(target, container);
        target.screenNavigator = container.getInstance(MainScreenFactory.class);
        target.controller = container.getInstance(MainScreenPresenter.class);
        target.sessionManager = container.getInstance(AppStartTracker.class);
        target.dateFormatter = container.getInstance(DateTextFormatter.class);
    }
}
