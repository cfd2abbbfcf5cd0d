package com.ralvadex.dm.lib.features.cars.connection.ui.carconnect;

import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.upload.presenter.UploadPresenter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;

import n.a;
import n.f_2;

public final class StatusScreenViewModelFactory implements a<StatusViewModel> {

    /**
     * Only this screen needs UserVehicleStore and UploadPresenter, so both must be registered in
     * the container before the status screen is created.
     */
    @Override public StatusViewModel b(f_2 container) {
        d(container);
        UserVehicleStore userVehicleStore = container.a(UserVehicleStore.class);
        VehicleConnectRepositoryRx vehicleConnectRepositoryRx = container.a(VehicleConnectRepositoryRx.class);
        UploadPresenter uploadPresenter = container.a(UploadPresenter.class);
        EmailSubscriber emailSubscriber = container.a(EmailSubscriber.class);
        Navigator navigator = container.a(Navigator.class);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);

        // The arguments must keep the order of StatusViewModel's constructor.
        return new StatusViewModel(userVehicleStore, vehicleConnectRepositoryRx, uploadPresenter, emailSubscriber, navigator, baseActivity, userSessionManager);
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
