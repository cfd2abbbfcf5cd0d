package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds the dealer step presenter from nine container lookups; the constructor order differs from
 * the lookup order.
 */
public final class TestDriveInteractorFactory implements a<TestDriveDealerPresenter> {
    @Override
    public TestDriveDealerPresenter b(f_2 container) {
        // d returns the container unchanged, so all lookups use the given container.
        container = d(container);
        // TestDrivePresenter2 is resolved from the container, so the dealer step gets whatever
        // controller instance that container gives.
        TestDrivePresenter2 testDrivePresenter2 = container.a(TestDrivePresenter2.class);
        Analytics analytics = container.a(Analytics.class);
        Navigator navigator = container.a(Navigator.class);
        ApplicationRepositoryRx applicationRepositoryRx = container.a(ApplicationRepositoryRx.class);
        TokenProvider tokenProvider = container.a(TokenProvider.class);
        CatalogRepository catalogRepository = container.a(CatalogRepository.class);
        LocationRepository locationRepository = container.a(LocationRepository.class);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        return new TestDriveDealerPresenter(testDrivePresenter2, analytics, navigator, applicationRepositoryRx, tokenProvider, catalogRepository, locationRepository, baseActivity, userSessionManager);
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
