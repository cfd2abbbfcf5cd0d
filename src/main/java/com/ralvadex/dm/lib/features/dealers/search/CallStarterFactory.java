/*
 * Builds CallStarter objects for Toothpick. createInstance takes the activity, the user session
 * manager and the dealers interactor from the scope it is given and passes them to the
 * constructor. The scope is used as it is, and both annotation flags are false, so each request
 * gets a new instance instead of a cached one.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CallStarterFactory implements Factory<CallStarter> {

    @Override
    public CallStarter createInstance(final Scope container) {
        final Scope prepared = getTargetScope(container);
        final BaseActivity baseActivity = prepared.getInstance(BaseActivity.class);
        final UserSessionManager userSessionManager = prepared.getInstance(UserSessionManager.class);
        final DealersInteractor dealersService = prepared.getInstance(DealersInteractor.class);
        return new CallStarter(baseActivity, userSessionManager, dealersService);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(final Scope container) {
        return container;
    }
}
