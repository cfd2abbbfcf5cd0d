package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Creates a DealerMenuPresenter
 */

public final class DealerMenuPresenterProvider
        implements a<DealerMenuPresenter> {
    /**
     * Stateless provider that has no members injector, because DealerMenuPresenter takes all of
     * its dependencies through the constructor.
     */
    public DealerMenuPresenterProvider() {
    }

    /**
     * Every dependency is resolved from the scope, so each one must be registered there or
     * construction fails at the cast.
     */
    public DealerMenuPresenter b(f_2 scope) {
        scope = this.d(scope);
        Object activity = scope.a(BaseActivity.class);
        Object userSession = scope.a(UserSessionManager.class);
        Object navigator = scope.a(Navigator.class);
        Object catalogRepository = scope.a(CatalogRepository.class);
        Object dealersInteractor = scope.a(DealersInteractor.class);
        Object locationRepository = scope.a(LocationRepository.class);
        Object appStatusStore = scope.a(AppStatusStore.class);
        Object valueFormatter = scope.a(ValueFormatter.class);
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

    public boolean a() {
        return false;
    }

    public boolean c() {
        return false;
    }

    public f_2 d(f_2 scope) {
        return scope;
    }
}
