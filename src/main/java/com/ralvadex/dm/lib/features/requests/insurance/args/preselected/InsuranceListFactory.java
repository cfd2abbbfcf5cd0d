package com.ralvadex.dm.lib.features.requests.insurance.args.preselected;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository;
import com.ralvadex.dm.lib.features.requests.insurance.details.DealerSearchSource;

import n.a;
import n.f_2;

/**
 * Builds a PreselectedDealerPresenter from seven container lookups. Reordering them breaks the
 * match with the constructor's parameters.
 */
public final class InsuranceListFactory implements a<PreselectedDealerPresenter> {
    @Override
    public PreselectedDealerPresenter b(f_2 container) {
        d(container);
        return new PreselectedDealerPresenter(
                container.a(DealerSearchSource.class),
                container.a(InsuranceRepository.class),
                container.a(BaseActivity.class),
                container.a(UserSessionManager.class),
                container.a(Navigator.class),
                container.a(UserVehicleStore.class),
                container.a(AppConfig.class)
        );
    }

    /**
     * Returns the same container, so every dependency resolves from the caller's container.
     */
    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    /**
     * Always false, as are the other factories' flags.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
