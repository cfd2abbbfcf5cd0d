/*
 * Creates a CarConnectionMethodsViewModel each time it is called. Its Navigator, Analytics,
 * BaseActivity and UserSessionManager are resolved from the given Toothpick scope and passed to
 * the constructor in that order.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.method;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class CarConnectionMethodsViewModelFactory implements Factory<CarConnectionMethodsViewModel> {
    @Override
    public CarConnectionMethodsViewModel createInstance(Scope container) {
        getTargetScope(container);
        // Unlike the brand, dealer and mileage view models, this one takes no TokenProvider or
        // repository. It depends only on navigation, analytics, the activity and the session. The
        // scope must still be able to supply a BaseActivity.
        return new CarConnectionMethodsViewModel(container.getInstance(Navigator.class),
                container.getInstance(Analytics.class),
                container.getInstance(BaseActivity.class),
                container.getInstance(UserSessionManager.class));
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
