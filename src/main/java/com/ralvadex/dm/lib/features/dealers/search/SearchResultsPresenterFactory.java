/*
 * Toothpick factory that builds a SearchResultsPresenter by resolving nine dependencies from the
 * target scope and passing them to the constructor in its parameter order. Both annotation checks
 * return false, so a fresh presenter is built for each request instead of being kept as a scope
 * singleton.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchResultsPresenterFactory implements Factory<SearchResultsPresenter> {
    @Override
    public SearchResultsPresenter createInstance(Scope scope) {
        // The target scope is the given scope unchanged, so every dependency must be resolvable
        // from the scope the caller supplies.
        scope = this.getTargetScope(scope);
        BaseActivity baseactivity = scope.getInstance(BaseActivity.class);
        UserSessionManager s_usersessionmanager = scope.getInstance(UserSessionManager.class);
        LocationRepository s_locationrepository = scope.getInstance(LocationRepository.class);
        DealersInteractor s_dealersinteractor = scope.getInstance(DealersInteractor.class);
        CatalogRepository s_catalogrepository = scope.getInstance(CatalogRepository.class);
        EmployeesRepositoryRx s_employeesrepositoryrx = scope.getInstance(EmployeesRepositoryRx.class);
        TokenProvider s_tokenprovider = scope.getInstance(TokenProvider.class);
        Navigator s_navigator = scope.getInstance(Navigator.class);
        ApplicationRepositoryRx s_applicationrepositoryrx = scope.getInstance(ApplicationRepositoryRx.class);

        return new SearchResultsPresenter(baseactivity, s_usersessionmanager, s_locationrepository, s_dealersinteractor, s_catalogrepository,
                s_employeesrepositoryrx, s_tokenprovider, s_navigator, s_applicationrepositoryrx);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * Returns its argument, so no parent or named scope is chosen for the instance.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
