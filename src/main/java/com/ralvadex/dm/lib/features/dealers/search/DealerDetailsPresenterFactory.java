package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.core.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds the presenter from the given scope with no extra scoping of its own. It pulls each
 * dependency by class in constructor order.
 */
public final class DealerDetailsPresenterFactory implements a<DealerListPresenter3> {
    @Override
    public DealerListPresenter3 b(f_2 scope) {
        // d returns the scope unchanged, so lookups resolve against the caller's scope.
        scope = this.d(scope);
        BaseActivity baseactivity = scope.a(BaseActivity.class);
        UserSessionManager s_usersessionmanager = scope.a(UserSessionManager.class);
        LocationRepository s_locationrepository = scope.a(LocationRepository.class);
        DealersInteractor s_dealersinteractor = scope.a(DealersInteractor.class);
        CatalogRepository s_catalogrepository = scope.a(CatalogRepository.class);
        EmployeesRepositoryRx s_employeesrepositoryrx = scope.a(EmployeesRepositoryRx.class);
        TokenProvider s_tokenprovider = scope.a(TokenProvider.class);
        Navigator s_navigator = scope.a(Navigator.class);
        ApplicationRepositoryRx s_applicationrepositoryrx = scope.a(ApplicationRepositoryRx.class);

        return new DealerListPresenter3(baseactivity, s_usersessionmanager, s_locationrepository, s_dealersinteractor, s_catalogrepository,
                s_employeesrepositoryrx, s_tokenprovider, s_navigator, s_applicationrepositoryrx);
    }

    /**
     * a() and c() both always return false.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }
}
