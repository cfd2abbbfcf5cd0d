package com.ralvadex.dm.lib.features.main;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects the base activity fields first, then the main screen's router, presenter, start tracker
 * and date formatter.
 */
public final class MainScreenActivityInjector implements MemberInjector<MainScreenActivity> {
    private MemberInjector delegate = new BaseActivityInjector();

    @Override
    public void inject(MainScreenActivity instance, Scope container) {
        delegate.inject(instance, container);
        instance.screenNavigator = container.getInstance(MainScreenFactory.class);
        instance.controller = container.getInstance(MainScreenPresenter.class);
        instance.sessionManager = container.getInstance(AppStartTracker.class);
        instance.dateFormatter = container.getInstance(DateTextFormatter.class);
    }
}
