package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a TestDrivePresenter from eight container lookups and passes them to the constructor in
 * declaration order.
 */
public final class TestDrivePresenterFactory implements a<TestDrivePresenter> {
    @Override
    public TestDrivePresenter b(f_2 container) {
        // d is an identity, so the lookups go straight to the given container with no child scope.
        container = d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        // TestDrivePresenter2 is resolved from the container, so the presenter's controller is
        // whatever instance that container gives.
        TestDrivePresenter2 testDrivePresenter2 = container.a(TestDrivePresenter2.class);
        CurrencyFormatter currencyFormatter = container.a(CurrencyFormatter.class);
        StringProvider stringProvider = container.a(StringProvider.class);
        CatalogRepository catalogRepository = container.a(CatalogRepository.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
        Navigator navigator = container.a(Navigator.class);
        return new TestDrivePresenter(baseActivity, testDrivePresenter2, currencyFormatter, stringProvider, catalogRepository, userSessionManager, dealersInteractor, navigator);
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
