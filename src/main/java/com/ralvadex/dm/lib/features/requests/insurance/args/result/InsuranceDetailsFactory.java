package com.ralvadex.dm.lib.features.requests.insurance.args.result;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.photo.PhotoFlow;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository;

import n.a;
import n.f_2;

/**
 * Builds an InsuranceRequestResultPresenter, pulling each constructor dependency from the
 * container by class. The argument order must match the constructor's parameter order.
 */
public final class InsuranceDetailsFactory implements a<InsuranceRequestResultPresenter> {
    @Override
    public InsuranceRequestResultPresenter b(f_2 container) {
        // The container returned by d is ignored, so lookups below run against the container
        // passed in.
        d(container);
        return new InsuranceRequestResultPresenter(
                container.a(BaseActivity.class),
                container.a(UserSessionManager.class),
                container.a(Navigator.class),
                container.a(CatalogRepository.class),
                container.a(DealersInteractor.class),
                container.a(InsuranceRepository.class),
                container.a(PhotoFlow.class)
        );
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    /**
     * Both flags always report false for this factory.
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
