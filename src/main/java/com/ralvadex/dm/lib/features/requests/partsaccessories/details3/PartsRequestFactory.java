package com.ralvadex.dm.lib.features.requests.partsaccessories.details3;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.photo.PhotoFlow;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository;

import n.a;
import n.f_2;

/**
 * Builds a RequestDetailsPresenter by pulling each of its seven constructor arguments from the
 * given f_2, in the order the constructor declares them.
 */
public final class PartsRequestFactory implements a<RequestDetailsPresenter> {
    @Override
    public RequestDetailsPresenter b(f_2 c) {
        // Every lookup below goes through the f_2 returned by d, which here is the same f_2 that
        // was passed in.
        c = d(c);
        return new RequestDetailsPresenter(c.a(CatalogRepository.class), c.a(PartsRepository.class), c.a(PhotoFlow.class), c.a(Analytics.class), c.a(BaseActivity.class), c.a(UserSessionManager.class), c.a(Navigator.class));
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * Returns its argument unchanged, so b resolves dependencies from the caller's own f_2.
     */
    @Override
    public f_2 d(f_2 c) {
        return c;
    }
}
