/*
 * Toothpick factory that builds a DealerPairPresenter from eight dependencies resolved from the
 * scope it is given, without any scoping or singleton caching.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerPairPresenterFactory implements Factory<DealerPairPresenter> {
    @Override
    public DealerPairPresenter createInstance(Scope container) {
        // The target scope is the container itself, so the returned value is not needed.
        getTargetScope(container);
        // Arguments are passed by position, so their order must match the constructor: activity,
        // session, value formatter, date formatter, location, catalog, interactor, navigator.
        return new DealerPairPresenter(container.getInstance(BaseActivity.class), container.getInstance(UserSessionManager.class), container.getInstance(ValueFormatter.class), container.getInstance(DateTextFormatter.class), container.getInstance(LocationRepository.class), container.getInstance(CatalogRepository.class), container.getInstance(DealersInteractor.class), container.getInstance(Navigator.class));
    }

    /**
     * Both flags are false, so Toothpick treats the presenter as unscoped and does not keep it as
     * a singleton.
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
