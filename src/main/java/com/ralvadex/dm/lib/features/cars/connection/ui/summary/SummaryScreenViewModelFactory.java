/*
 * Builds the summary package's CarConnectionViewModel from six dependencies resolved in the given
 * scope and returns a new instance on every call.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.summary;

import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;

import toothpick.Factory;
import toothpick.Scope;

public final class SummaryScreenViewModelFactory implements Factory<CarConnectionViewModel> {

    @Override public CarConnectionViewModel createInstance(Scope container) {
        getTargetScope(container);
        Navigator navigator = container.getInstance(Navigator.class);
        VehicleConnectRepositoryRx vehicleConnectRepositoryRx = container.getInstance(VehicleConnectRepositoryRx.class);
        EmailSubscriber emailSubscriber = container.getInstance(EmailSubscriber.class);
        Analytics analytics = container.getInstance(Analytics.class);
        // A BaseActivity must be reachable from the scope chain, which ties this view model to a
        // scope where the activity is bound.
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);

        // The argument order here differs from the other CarConnectionViewModel factories because
        // each package has its own class with its own constructor, so keep this call matched to
        // this package's constructor.
        return new CarConnectionViewModel(navigator, vehicleConnectRepositoryRx, emailSubscriber, analytics, baseActivity, userSessionManager);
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
