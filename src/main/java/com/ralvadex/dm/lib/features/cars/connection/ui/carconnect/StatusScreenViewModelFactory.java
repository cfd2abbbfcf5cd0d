/*
 * Builds a CarConnectionViewModel by taking seven collaborators from the scope and passing them to
 * its constructor. Nothing is cached, so each call creates a new view model.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.carconnect;

import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.upload.presenter.UploadPresenter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;

import toothpick.Factory;
import toothpick.Scope;

public final class StatusScreenViewModelFactory implements Factory<CarConnectionViewModel> {

    @Override public CarConnectionViewModel createInstance(Scope container) {
        // getTargetScope returns the given scope unchanged, so every dependency below is resolved
        // from the caller's scope chain.
        getTargetScope(container);
        UserVehicleStore userVehicleStore = container.getInstance(UserVehicleStore.class);
        VehicleConnectRepositoryRx vehicleConnectRepositoryRx = container.getInstance(VehicleConnectRepositoryRx.class);
        UploadPresenter uploadPresenter = container.getInstance(UploadPresenter.class);
        EmailSubscriber emailSubscriber = container.getInstance(EmailSubscriber.class);
        Navigator navigator = container.getInstance(Navigator.class);
        // The scope chain must be able to supply a BaseActivity, so this view model can only be
        // built where an activity instance is bound.
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);

        // Arguments follow the constructor's parameter order exactly, so adding a dependency takes
        // both a getInstance call above and a matching argument here.
        return new CarConnectionViewModel(userVehicleStore, vehicleConnectRepositoryRx, uploadPresenter, emailSubscriber, navigator, baseActivity, userSessionManager);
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
