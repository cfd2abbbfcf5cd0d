package com.ralvadex.dm.lib.presenters;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.core.analytics.Analytics;

import n.a;
import n.f_2;

/**
 * Builds a ServicesViewModel by taking every constructor dependency from the container.
 */
public final class ServicesViewModelFactory implements a<ServicesViewModel> {

    @Override
    public ServicesViewModel b(f_2 container) {
        // d returns the container unchanged, so this call has no effect on the lookups below.
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        Analytics analytics = container.a(Analytics.class);
        MainScreenPresenter mainScreenPresenter = container.a(MainScreenPresenter.class);
        ServicesRequestManager servicesRequestManager = container.a(ServicesRequestManager.class);
        ApplicationRepositoryRx applicationRepositoryRx = container.a(ApplicationRepositoryRx.class);
        AppConfig appConfig = container.a(AppConfig.class);
        return new ServicesViewModel(baseActivity, userSessionManager, analytics, mainScreenPresenter, servicesRequestManager, applicationRepositoryRx, appConfig);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

}
