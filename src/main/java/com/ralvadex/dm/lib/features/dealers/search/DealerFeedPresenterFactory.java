package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds the feed presenter; no scoping, since both flags return false.
 */
public final class DealerFeedPresenterFactory implements a<DealerFeedPresenter> {
    @Override
    public DealerFeedPresenter b(f_2 container) {
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
        Navigator navigator = container.a(Navigator.class);
        return new DealerFeedPresenter(baseActivity, userSessionManager, dealersInteractor, navigator);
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
