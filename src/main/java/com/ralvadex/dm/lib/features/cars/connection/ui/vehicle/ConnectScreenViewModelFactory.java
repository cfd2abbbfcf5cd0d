/*
 * Builds the vehicle package's CarConnectionViewModel from eight dependencies resolved in the
 * given scope, including the catalog repository and the token provider. It returns a new instance
 * on every call.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vehicle;

import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;

import toothpick.Factory;
import toothpick.Scope;

public final class ConnectScreenViewModelFactory implements Factory<CarConnectionViewModel> {

    @Override public CarConnectionViewModel createInstance(Scope container) {
        // getTargetScope hands back the argument, so each lookup below searches the caller's scope
        // and its parents.
        getTargetScope(container);
        VehicleConnectRepositoryRx vehicleConnectRepositoryRx = container.getInstance(VehicleConnectRepositoryRx.class);
        EmailSubscriber emailSubscriber = container.getInstance(EmailSubscriber.class);
        Navigator navigator = container.getInstance(Navigator.class);
        Analytics analytics = container.getInstance(Analytics.class);
        CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
        TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
        // The scope chain must bind a BaseActivity, so this view model can only be created under a
        // scope that holds the activity.
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);

        // Arguments must follow this package's constructor order, which differs from the
        // carconnect and summary variants, so adding a dependency takes a lookup above and a
        // matching argument here.
        return new CarConnectionViewModel(vehicleConnectRepositoryRx, emailSubscriber, navigator, analytics, catalogRepository, tokenProvider, baseActivity, userSessionManager);
    }

    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public Scope getTargetScope(Scope container) {
        return container;
    }
}
