package com.ralvadex.dm.lib.preferences;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds an OnlineManager from the session manager, start tracker and user repository in the
 * container.
 */
public final class OnlineManagerFactory implements a<OnlineManager> {

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public OnlineManager b(f_2 c) {
        d(c);

        UserSessionManager u1 = c.a(UserSessionManager.class);
        AppStartTracker a2 = c.a(AppStartTracker.class);
        UserRepositoryRx u3 = c.a(UserRepositoryRx.class);

        return new OnlineManager(u1, a2, u3);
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
