/*
 * Creates a RequestDetailsPresenter for the Toothpick injector by resolving catalog and parts
 * repositories, photo flow, analytics, host activity, user session and navigator from the
 * requesting scope. Neither the scope flag nor the singleton flag is set, so each request yields a
 * fresh presenter.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.details3;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.photo.PhotoFlow;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RequestDetailsPresenterFactory implements Factory<RequestDetailsPresenter> {
    @Override
    public RequestDetailsPresenter createInstance(Scope c) {
        c = getTargetScope(c);
        return new RequestDetailsPresenter(c.getInstance(CatalogRepository.class), c.getInstance(PartsRepository.class), c.getInstance(PhotoFlow.class), c.getInstance(Analytics.class), c.getInstance(BaseActivity.class), c.getInstance(UserSessionManager.class), c.getInstance(Navigator.class));
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        // False, so the presenter is not tied to a named scope, and getTargetScope below can
        // simply return the caller's scope.
        return false;
    }

    @Override
    public Scope getTargetScope(Scope c) {
        return c;
    }
}
