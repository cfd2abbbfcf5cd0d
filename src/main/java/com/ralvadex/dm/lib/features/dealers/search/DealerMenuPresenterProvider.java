/*
 * Toothpick factory for DealerMenuPresenter. It resolves eight constructor arguments from the
 * given scope, casts them and calls the constructor directly. Unlike the location presenter
 * factory, it runs no member injection, so everything the presenter receives comes through the
 * constructor. The target scope is the scope passed in, and both annotation queries answer false.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a DealerMenuPresenter
 */

public final class DealerMenuPresenterProvider
        implements Factory<DealerMenuPresenter> {
    public DealerMenuPresenterProvider() {
    }

    /**
     * Builds a new presenter on each call; the cast order must match the constructor's parameter
     * order, not the order of the lookups.
     */
    public DealerMenuPresenter createInstance(Scope scope) {
        scope = this.getTargetScope(scope);
        Object activity = scope.getInstance(BaseActivity.class);
        Object userSession = scope.getInstance(UserSessionManager.class);
        Object navigator = scope.getInstance(Navigator.class);
        Object catalogRepository = scope.getInstance(CatalogRepository.class);
        Object dealersInteractor = scope.getInstance(DealersInteractor.class);
        Object locationRepository = scope.getInstance(LocationRepository.class);
        Object appStatusStore = scope.getInstance(AppStatusStore.class);
        Object valueFormatter = scope.getInstance(ValueFormatter.class);
        return new DealerMenuPresenter(
                (BaseActivity) activity,
                (UserSessionManager) userSession,
                (Navigator) navigator,
                (CatalogRepository) catalogRepository,
                (DealersInteractor) dealersInteractor,
                (LocationRepository) locationRepository,
                (AppStatusStore) appStatusStore,
                (ValueFormatter) valueFormatter
        );
    }

    /**
     * Returns false, so no singleton-in-scope annotation is reported.
     */
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    public boolean hasScopeAnnotation() {
        return false;
    }

    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
