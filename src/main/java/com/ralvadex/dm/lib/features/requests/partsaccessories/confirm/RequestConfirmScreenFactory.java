/*
 * Builds a RequestConfirmScreen for the Toothpick injector by fetching its analytics, host
 * activity and user session dependencies from the given scope and passing them to the constructor,
 * so each call yields a new screen.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.confirm;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class RequestConfirmScreenFactory implements Factory<RequestConfirmScreen> {
    @Override
    public RequestConfirmScreen createInstance(Scope c) {
        c = getTargetScope(c);
        return new RequestConfirmScreen(c.getInstance(Analytics.class), c.getInstance(BaseActivity.class), c.getInstance(UserSessionManager.class));
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // False, so the injector does not keep the created screen as a singleton.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope c) {
        return c;
    }
}
