/*
 * Toothpick factory for EulaViewModel. Each call resolves seven dependencies from the given scope
 * and passes them positionally to a new EulaViewModel, so nothing is cached between calls. Both
 * annotation checks report false and getTargetScope returns the scope it is given, so resolution
 * happens in whichever scope requested the model.
 */
package com.ralvadex.dm.lib.eula;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class EulaViewModelFactory implements Factory<EulaViewModel> {

    public EulaViewModelFactory() {
    }

    @Override
    public EulaViewModel createInstance(Scope component) {
        getTargetScope(component);
        // The activity is looked up under the BaseActivity type, so the scope being asked must
        // expose the hosting activity under that key.
        BaseActivity activity = component.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = component.getInstance(UserSessionManager.class);
        MainScreenPresenter mainScreenPresenter = component.getInstance(MainScreenPresenter.class);
        GDPRRepositoryRx gDPRRepositoryRx = component.getInstance(GDPRRepositoryRx.class);
        UserVehicleStore userVehicleStore = component.getInstance(UserVehicleStore.class);
        AppConfigStorage appConfigStorage = component.getInstance(AppConfigStorage.class);
        // The local name is as written. It holds whatever Analytics the component binds.
        Analytics FirebaseAnalyticsConsumer = component.getInstance(Analytics.class);

        // The argument order follows the constructor's parameter list. A new EulaViewModel
        // dependency needs both a lookup above and a matching argument here.
        EulaViewModel eulaViewModel = new EulaViewModel(activity, userSessionManager, mainScreenPresenter,
                                                        gDPRRepositoryRx, userVehicleStore, appConfigStorage, FirebaseAnalyticsConsumer);
        return eulaViewModel;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope component) {
        return component;
    }
}
