/*
 * Toothpick factory for TestDrivePresenter2, the controller that the test drive presenters in this
 * package receive. It pulls eight collaborators from the given scope, passes them to the
 * constructor, then runs BaseRequestPresenter's member injector on the new object before handing
 * it out.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenterMembersInjector;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TestDriveControllerFactory implements Factory<TestDrivePresenter2> {

    /**
     * Typed on BaseRequestPresenter, this injector handles the members that class declares for
     * injection.
     */
    private MemberInjector<BaseRequestPresenter> mapper = new BaseRequestPresenterMembersInjector();

    @Override
    public TestDrivePresenter2 createInstance(Scope container) {
        container = getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        Analytics analytics = container.getInstance(Analytics.class);
        Navigator navigator = container.getInstance(Navigator.class);
        ServicesRequestManager servicesRequestManager = container.getInstance(ServicesRequestManager.class);
        CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
        DealersInteractor dealersRepository = container.getInstance(DealersInteractor.class);
        ValueFormatter valueFormatter = container.getInstance(ValueFormatter.class);
        TestDrivePresenter2 testDrivePresenter2 = new TestDrivePresenter2(baseActivity, userSessionManager, analytics, navigator, servicesRequestManager, catalogRepository, dealersRepository, valueFormatter);
        // Injection runs after construction, so the injected members are still unset while the
        // constructor runs and are ready only once createInstance returns; the constructor must
        // not rely on them.
        mapper.inject(testDrivePresenter2, container);
        return testDrivePresenter2;
    }

    /**
     * No scope or singleton flags are set and the target scope is the caller's, so this factory
     * caches nothing: each call builds and injects a fresh controller.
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
