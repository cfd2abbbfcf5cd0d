/*
 * Toothpick factory for TestDriveDealerPresenter. It resolves the TestDrivePresenter2 controller
 * and eight other dependencies from the given scope and passes all nine to the new presenter's
 * constructor.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class TestDriveInteractorFactory implements Factory<TestDriveDealerPresenter> {
    @Override
    public TestDriveDealerPresenter createInstance(Scope container) {
        container = getTargetScope(container);
        // The controller comes from the same scope as the other dependencies; when that scope
        // yields one controller, this presenter works on the same record as the car list and
        // vehicle detail presenters.
        TestDrivePresenter2 testDrivePresenter2 = container.getInstance(TestDrivePresenter2.class);
        Analytics analytics = container.getInstance(Analytics.class);
        Navigator navigator = container.getInstance(Navigator.class);
        ApplicationRepositoryRx applicationRepositoryRx = container.getInstance(ApplicationRepositoryRx.class);
        TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
        CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
        LocationRepository locationRepository = container.getInstance(LocationRepository.class);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        // Unlike TestDriveControllerFactory, this factory runs no member injector, so the
        // presenter gets only these constructor arguments.
        return new TestDriveDealerPresenter(testDrivePresenter2, analytics, navigator, applicationRepositoryRx, tokenProvider, catalogRepository, locationRepository, baseActivity, userSessionManager);
    }

    /**
     * Lookups use the scope passed in, and with no caching flags each call returns a new
     * presenter.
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
