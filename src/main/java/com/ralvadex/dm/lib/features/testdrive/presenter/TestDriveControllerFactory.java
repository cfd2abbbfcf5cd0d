package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenterMembersInjector;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the TestDrivePresenter2 controller and then injects its BaseRequestPresenter fields.
 */
public final class TestDriveControllerFactory implements a<TestDrivePresenter2> {

    /**
     * A single injector is reused for every controller this factory builds.
     */
    private e_2<BaseRequestPresenter> mapper = new BaseRequestPresenterMembersInjector();

    @Override
    public TestDrivePresenter2 b(f_2 container) {
        container = d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        Analytics analytics = container.a(Analytics.class);
        Navigator navigator = container.a(Navigator.class);
        ServicesRequestManager servicesRequestManager = container.a(ServicesRequestManager.class);
        CatalogRepository catalogRepository = container.a(CatalogRepository.class);
        DealersInteractor dealersRepository = container.a(DealersInteractor.class);
        ValueFormatter valueFormatter = container.a(ValueFormatter.class);
        TestDrivePresenter2 testDrivePresenter2 = new TestDrivePresenter2(baseActivity, userSessionManager, analytics, navigator, servicesRequestManager, catalogRepository, dealersRepository, valueFormatter);
        // Injection must come after construction and before return, so the caller never gets a
        // controller with uninjected fields.
        mapper.a(testDrivePresenter2, container);
        return testDrivePresenter2;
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
