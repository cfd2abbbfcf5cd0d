package com.ralvadex.dm.lib.presenters;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the package-private fields of BaseRequestPresenter from the container. The field names do
 * not match their types: router gets Analytics and statusHandler gets Navigator.
 */
public final class BaseRequestPresenterMembersInjector implements MemberInjector<BaseRequestPresenter> {

    @Override
    public void inject(BaseRequestPresenter injectable, Scope container) {
        injectable.router = container.getInstance(Analytics.class);
        injectable.statusHandler = container.getInstance(Navigator.class);
        injectable.dataSource = container.getInstance(DateTextFormatter.class);
    }

}
