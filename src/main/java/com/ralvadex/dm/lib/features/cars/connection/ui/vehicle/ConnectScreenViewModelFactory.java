package com.ralvadex.dm.lib.features.cars.connection.ui.vehicle;

import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;

import n.a;
import n.f_2;

public final class ConnectScreenViewModelFactory implements a<CarConnectionViewModel> {

    /**
     * Every dependency is looked up from the container on each call, so each call builds a new
     * view model.
     */
    @Override public CarConnectionViewModel b(f_2 container) {
        d(container);
        VehicleConnectRepositoryRx vehicleConnectRepositoryRx = container.a(VehicleConnectRepositoryRx.class);
        EmailSubscriber emailSubscriber = container.a(EmailSubscriber.class);
        Navigator navigator = container.a(Navigator.class);
        Analytics analytics = container.a(Analytics.class);
        CatalogRepository catalogRepository = container.a(CatalogRepository.class);
        TokenProvider tokenProvider = container.a(TokenProvider.class);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);

        // The arguments are positional and must keep the constructor's order; several are
        // unrelated types, so a swap would not compile, but two of the same type would.
        return new CarConnectionViewModel(vehicleConnectRepositoryRx, emailSubscriber, navigator, analytics, catalogRepository, tokenProvider, baseActivity, userSessionManager);
    }

    @Override public boolean a() {
        return false;
    }

    @Override public boolean c() {
        return false;
    }

    @Override public f_2 d(f_2 container) {
        return container;
    }
}
