package com.ralvadex.dm.lib.features.requests.maintenance.preselect;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds a PreselectedDealerInteractor from the dealers interactor, the token provider and the
 * application repository, in constructor order.
 */
public final class ApplicationPresenterFactory implements a<PreselectedDealerInteractor> {
    @Override
    public PreselectedDealerInteractor b(f_2 container) {
        d(container);
        return new PreselectedDealerInteractor(
                container.a(DealersInteractor.class),
                container.a(TokenProvider.class),
                container.a(ApplicationRepositoryRx.class)
        );
    }

    /**
     * Returns the same container, so no child scope is created.
     */
    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
