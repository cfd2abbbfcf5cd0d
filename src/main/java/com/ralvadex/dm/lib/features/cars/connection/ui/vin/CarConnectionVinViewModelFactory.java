/*
 * Builds a CarConnectionVinViewModel, the type VinScreenInjector requests, from nine dependencies
 * taken from the given scope. These include a dealers interactor alongside the catalog, token and
 * vehicle-connect collaborators. Nothing is cached, so each call returns a new instance.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vin;

import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CarConnectionVinViewModelFactory implements Factory<CarConnectionVinViewModel> {

    @Override public CarConnectionVinViewModel createInstance(Scope container) {
        // The scope returned equals the argument, so every lookup below uses the caller's scope
        // chain.
        getTargetScope(container);
        Navigator navigator = container.getInstance(Navigator.class);
        CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
        DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
        TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
        EmailSubscriber emailSubscriber = container.getInstance(EmailSubscriber.class);
        Analytics analytics = container.getInstance(Analytics.class);
        VehicleConnectRepositoryRx vehicleConnectRepositoryRx = container.getInstance(VehicleConnectRepositoryRx.class);
        // A BaseActivity must be bound somewhere in that chain, which ties this view model to a
        // scope holding the activity.
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);

        // The nine arguments are passed in the constructor's declared order, so any new
        // collaborator needs its own lookup above as well as a slot in this call.
        return new CarConnectionVinViewModel(navigator, catalogRepository, dealersInteractor, tokenProvider, emailSubscriber, analytics, vehicleConnectRepositoryRx, baseActivity, userSessionManager);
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
