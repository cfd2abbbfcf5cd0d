/*
 * Toothpick factory for TestDrivePresenter. It resolves the activity, the TestDrivePresenter2
 * controller, the formatting and string helpers, the catalog repository, the session manager, the
 * dealers interactor and the navigator from the given scope, then passes them to the constructor.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class TestDrivePresenterFactory implements Factory<TestDrivePresenter> {
    @Override
    public TestDrivePresenter createInstance(Scope container) {
        container = getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        // The controller is looked up in the same scope as everything else, so the presenter reads
        // and writes whatever record that scope's controller holds.
        TestDrivePresenter2 testDrivePresenter2 = container.getInstance(TestDrivePresenter2.class);
        CurrencyFormatter currencyFormatter = container.getInstance(CurrencyFormatter.class);
        StringProvider stringProvider = container.getInstance(StringProvider.class);
        CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
        Navigator navigator = container.getInstance(Navigator.class);
        // No member injector runs here, so the presenter gets nothing beyond these constructor
        // arguments, and each call yields a new instance.
        return new TestDrivePresenter(baseActivity, testDrivePresenter2, currencyFormatter, stringProvider, catalogRepository, userSessionManager, dealersInteractor, navigator);
    }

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
