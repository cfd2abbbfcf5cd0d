package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds a CallStarter from a container by fetching its activity, session manager and dealers
 * interactor; the container passes through d unchanged, so every lookup hits the caller's
 * container.
 */
public final class DealerFavoritesFactory implements a<CallStarter> {

    @Override
    public CallStarter b(final f_2 container) {
        // d returns its argument, so prepared is the same container that was passed in.
        final f_2 prepared = d(container);
        final BaseActivity baseActivity = prepared.a(BaseActivity.class);
        final UserSessionManager userSessionManager = prepared.a(UserSessionManager.class);
        final DealersInteractor dealersService = prepared.a(DealersInteractor.class);
        return new CallStarter(baseActivity, userSessionManager, dealersService);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(final f_2 container) {
        return container;
    }
}
