/*
 * Toothpick factory for TestDriveVehicleListPresenter. It resolves analytics, the activity, the
 * TestDrivePresenter2 controller, the currency formatter and the session manager from the given
 * scope.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class TestDriveVehicleListPresenterFactory implements Factory<TestDriveVehicleListPresenter> {
    @Override
    public TestDriveVehicleListPresenter createInstance(Scope container) {
        container = getTargetScope(container);
        Analytics analytics = container.getInstance(Analytics.class);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        TestDrivePresenter2 testDrivePresenter2 = container.getInstance(TestDrivePresenter2.class);
        CurrencyFormatter currencyFormatter = container.getInstance(CurrencyFormatter.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        // Arguments go in constructor order, with analytics first. Building a presenter here also
        // fires its "cars shown" analytics event, because the constructor tracks it.
        return new TestDriveVehicleListPresenter(analytics, baseActivity, testDrivePresenter2, currencyFormatter, userSessionManager);
    }

    /**
     * No scope or singleton flags are set, so this factory caches nothing and each call returns a
     * new presenter.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
