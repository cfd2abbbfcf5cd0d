/*
 * Sets the analytics, navigator and date formatter fields of a BaseRequestPresenter from a
 * Toothpick scope. It must run before any state is dispatched.
 */
package com.ralvadex.dm.lib.presenters;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the package-private fields of BaseRequestPresenter from the container.
 */
public final class BaseRequestPresenterMembersInjector implements MemberInjector<BaseRequestPresenter> {

    @Override
    public void inject(BaseRequestPresenter injectable, Scope container) {
        // Each dependency is resolved from the passed scope at injection time.
        injectable.analytics = container.getInstance(Analytics.class);
        injectable.navigator = container.getInstance(Navigator.class);
        injectable.dateFormatter = container.getInstance(DateTextFormatter.class);
    }

}
