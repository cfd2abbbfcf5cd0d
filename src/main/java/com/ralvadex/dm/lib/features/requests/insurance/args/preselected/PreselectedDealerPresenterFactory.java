/*
 * Supplies Toothpick with a PreselectedDealerPresenter by resolving its seven constructor
 * dependencies from the caller's scope, in the order the constructor declares them. The target
 * scope is the caller's own scope. Both annotation flags return false, so the container is given
 * no scope or singleton rule for the result.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args.preselected;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository;
import com.ralvadex.dm.lib.features.requests.insurance.details.InsuranceDealerSearchSource;

import toothpick.Factory;
import toothpick.Scope;

public final class PreselectedDealerPresenterFactory implements Factory<PreselectedDealerPresenter> {
    @Override
    public PreselectedDealerPresenter createInstance(Scope container) {
        // The returned scope is ignored; every lookup below reads straight from container.
        getTargetScope(container);
        // The argument order must match the presenter constructor exactly, because each slot takes
        // one specific type, from the dealer search source to the app configuration.
        return new PreselectedDealerPresenter(
                container.getInstance(InsuranceDealerSearchSource.class),
                container.getInstance(InsuranceRepository.class),
                container.getInstance(BaseActivity.class),
                container.getInstance(UserSessionManager.class),
                container.getInstance(Navigator.class),
                container.getInstance(UserVehicleStore.class),
                container.getInstance(AppConfig.class)
        );
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
