package com.ralvadex.dm.lib.features.cars.connection.ui.summary;

import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;

import n.a;
import n.f_2;

public final class SummaryScreenViewModelFactory implements a<SummaryViewModel> {

    /**
     * Six dependencies are looked up on each call; if any is missing from the container, creation
     * of the summary screen fails.
     */
    @Override public SummaryViewModel b(f_2 container) {
        d(container);
        Navigator navigator = container.a(Navigator.class);
        VehicleConnectRepositoryRx vehicleConnectRepositoryRx = container.a(VehicleConnectRepositoryRx.class);
        EmailSubscriber emailSubscriber = container.a(EmailSubscriber.class);
        Analytics analytics = container.a(Analytics.class);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);

        // The order of the arguments must match SummaryViewModel's constructor.
        return new SummaryViewModel(navigator, vehicleConnectRepositoryRx, emailSubscriber, analytics, baseActivity, userSessionManager);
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
