package com.ralvadex.dm.lib.features.requests.partsaccessories.confirm;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a RequestConfirmScreen from the three dependencies looked up in the given f_2.
 */
public final class PartsSearchFactory implements a<RequestConfirmScreen> {
    @Override
    public RequestConfirmScreen b(f_2 c) {
        c = d(c);
        // Argument order must match the RequestConfirmScreen constructor.
        return new RequestConfirmScreen(c.a(Analytics.class), c.a(BaseActivity.class), c.a(UserSessionManager.class));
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
    public f_2 d(f_2 c) {
        return c;
    }
}
