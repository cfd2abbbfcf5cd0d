/*
 * Toothpick factory that builds a DealerFeedPresenter by pulling its activity, session manager,
 * dealers interactor and navigator from the scope it is given.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerFeedPresenterFactory implements Factory<DealerFeedPresenter> {
    @Override
    public DealerFeedPresenter createInstance(Scope container) {
        // The target scope is the given scope itself, so the return value can be ignored and every
        // dependency is resolved from the container.
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
        Navigator navigator = container.getInstance(Navigator.class);
        return new DealerFeedPresenter(baseActivity, userSessionManager, dealersInteractor, navigator);
    }

    /**
     * Both annotation flags are false, so Toothpick neither ties the presenter to a scope nor
     * keeps it as a singleton.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
