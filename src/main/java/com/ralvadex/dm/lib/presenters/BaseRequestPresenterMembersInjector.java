package com.ralvadex.dm.lib.presenters;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.core.analytics.Analytics;

import n.e_2;
import n.f_2;

/**
 * Fills the package-private fields of BaseRequestPresenter from the container. The field names do
 * not match their types: router gets Analytics and statusHandler gets Navigator.
 */
public final class BaseRequestPresenterMembersInjector implements e_2<BaseRequestPresenter> {

    @Override
    public void a(BaseRequestPresenter injectable, f_2 container) {
        injectable.router = container.a(Analytics.class);
        injectable.statusHandler = container.a(Navigator.class);
        injectable.dataSource = container.a(DateTextFormatter.class);
    }

}
