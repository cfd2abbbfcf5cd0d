package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds the car list presenter; Analytics is passed first to match that constructor's argument
 * order.
 */
public final class TestDriveVehicleListPresenterFactory implements a<TestDriveVehicleListPresenter> {
    @Override
    public TestDriveVehicleListPresenter b(f_2 container) {
        // d is an identity, so nothing is scoped here.
        container = d(container);
        Analytics analytics = container.a(Analytics.class);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        // TestDrivePresenter2 comes from the container, so the car list works on whatever
        // controller instance it gives.
        TestDrivePresenter2 testDrivePresenter2 = container.a(TestDrivePresenter2.class);
        CurrencyFormatter currencyFormatter = container.a(CurrencyFormatter.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        return new TestDriveVehicleListPresenter(analytics, baseActivity, testDrivePresenter2, currencyFormatter, userSessionManager);
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public boolean a() {
        return false;
    }
}
