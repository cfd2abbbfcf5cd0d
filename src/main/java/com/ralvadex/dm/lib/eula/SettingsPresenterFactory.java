package com.ralvadex.dm.lib.eula;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.AnalyticsConsumer;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.a;
import n.f_2;

/**
 * Builds a new EulaViewModel per call from seven dependencies, all resolved from the given
 * component.
 */
public final class SettingsPresenterFactory implements a<EulaViewModel> {

    public SettingsPresenterFactory() {
    }

    @Override
    public EulaViewModel b(f_2 component) {
        d(component);
        BaseActivity activity = component.a(BaseActivity.class);
        UserSessionManager userSessionManager = component.a(UserSessionManager.class);
        MainScreenPresenter mainScreenPresenter = component.a(MainScreenPresenter.class);
        GDPRRepositoryRx gDPRRepositoryRx = component.a(GDPRRepositoryRx.class);
        UserVehicleStore userVehicleStore = component.a(UserVehicleStore.class);
        AppConfigStorage appConfigStorage = component.a(AppConfigStorage.class);
        // The local name is as written. It holds whatever AnalyticsConsumer the component binds.
        AnalyticsConsumer FirebaseAnalyticsConsumer = component.a(AnalyticsConsumer.class);

        // The argument order follows the EulaViewModel constructor. The analytics consumer comes
        // last.
        EulaViewModel eulaViewModel = new EulaViewModel(activity, userSessionManager, mainScreenPresenter,
                                                        gDPRRepositoryRx, userVehicleStore, appConfigStorage, FirebaseAnalyticsConsumer);
        return eulaViewModel;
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
    public f_2 d(f_2 component) {
        return component;
    }
}
