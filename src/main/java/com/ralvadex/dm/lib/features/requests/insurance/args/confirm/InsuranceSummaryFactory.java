package com.ralvadex.dm.lib.features.requests.insurance.args.confirm;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a DealerConfirmPresenter from three container lookups, passed in constructor parameter
 * order.
 */
public final class InsuranceSummaryFactory implements a<DealerConfirmPresenter> {
    @Override
    public DealerConfirmPresenter b(f_2 container) {
        d(container);
        return new DealerConfirmPresenter(
                container.a(BaseActivity.class),
                container.a(UserSessionManager.class),
                container.a(Analytics.class)
        );
    }

    /**
     * Identity: the container comes back unchanged, so no scope is created for this type.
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
