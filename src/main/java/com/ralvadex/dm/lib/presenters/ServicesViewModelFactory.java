/*
 * Toothpick factory that builds a ServicesViewModel from seven dependencies pulled out of the
 * given scope. It reports no scope or singleton annotation, and its target scope is the container
 * it is handed.
 */
package com.ralvadex.dm.lib.presenters;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.analytics.Analytics;

import toothpick.Factory;
import toothpick.Scope;

public final class ServicesViewModelFactory implements Factory<ServicesViewModel> {

    @Override
    public ServicesViewModel createInstance(Scope container) {
        getTargetScope(container);
        // Each dependency is looked up in the container in the order the constructor takes them; a
        // missing binding fails here before construction.
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        Analytics analytics = container.getInstance(Analytics.class);
        MainScreenPresenter mainScreenPresenter = container.getInstance(MainScreenPresenter.class);
        ServicesRequestManager servicesRequestManager = container.getInstance(ServicesRequestManager.class);
        ApplicationRepositoryRx applicationRepositoryRx = container.getInstance(ApplicationRepositoryRx.class);
        AppConfig appConfig = container.getInstance(AppConfig.class);
        return new ServicesViewModel(baseActivity, userSessionManager, analytics, mainScreenPresenter, servicesRequestManager, applicationRepositoryRx, appConfig);
    }

    /**
     * False tells Toothpick not to keep the created instance as a singleton in the scope.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

}
