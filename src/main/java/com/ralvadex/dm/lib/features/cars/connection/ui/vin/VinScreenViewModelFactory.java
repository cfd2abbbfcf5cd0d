package com.ralvadex.dm.lib.features.cars.connection.ui.vin;

import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

public final class VinScreenViewModelFactory implements a<CarConnectionVinViewModel> {

    /**
     * This factory adds a dealer interactor that the plain connect screen's factory does not
     * request, so the container must supply DealersInteractor before a VIN screen can be built.
     */
    @Override public CarConnectionVinViewModel b(f_2 container) {
        d(container);
        Navigator navigator = container.a(Navigator.class);
        CatalogRepository catalogRepository = container.a(CatalogRepository.class);
        DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
        TokenProvider tokenProvider = container.a(TokenProvider.class);
        EmailSubscriber emailSubscriber = container.a(EmailSubscriber.class);
        Analytics analytics = container.a(Analytics.class);
        VehicleConnectRepositoryRx vehicleConnectRepositoryRx = container.a(VehicleConnectRepositoryRx.class);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);

        // The argument order differs from the connect view model's factory and must follow this
        // constructor exactly, not the order of the lookups above.
        return new CarConnectionVinViewModel(navigator, catalogRepository, dealersInteractor, tokenProvider, emailSubscriber, analytics, vehicleConnectRepositoryRx, baseActivity, userSessionManager);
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
