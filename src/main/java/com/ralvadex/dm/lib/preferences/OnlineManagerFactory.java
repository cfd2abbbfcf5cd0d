/*
 * Toothpick factory that pulls the session manager, the AppStartTracker and the user repository
 * from the given scope and builds an OnlineManager from them. The false flags report no scope or
 * singleton annotation. Because the constructor subscribes immediately, every instance built here
 * starts its own subscription and timer logic.
 */
package com.ralvadex.dm.lib.preferences;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class OnlineManagerFactory implements Factory<OnlineManager> {

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public OnlineManager createInstance(Scope c) {
        getTargetScope(c);

        UserSessionManager u1 = c.getInstance(UserSessionManager.class);
        AppStartTracker a2 = c.getInstance(AppStartTracker.class);
        UserRepositoryRx u3 = c.getInstance(UserRepositoryRx.class);

        return new OnlineManager(u1, a2, u3);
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
