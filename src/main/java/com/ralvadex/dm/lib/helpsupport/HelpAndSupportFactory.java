/*
 * A Toothpick factory that builds a HelpAndSupportScreen from the activity, session manager and
 * app config bound in the scope it is given. Both annotation flags are false, so Toothpick neither
 * caches the result as a scope singleton nor ties it to one scope.
 */
package com.ralvadex.dm.lib.helpsupport;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class HelpAndSupportFactory implements Factory<HelpAndSupportScreen> {
    @Override
    public HelpAndSupportScreen createInstance(Scope container) {
        // getTargetScope returns the container unchanged, so the dependencies are resolved from
        // the caller's own scope.
        Scope ct = getTargetScope(container);
        BaseActivity activity = ct.getInstance(BaseActivity.class);
        UserSessionManager sessionManager = ct.getInstance(UserSessionManager.class);
        AppConfig config = ct.getInstance(AppConfig.class);
        return new HelpAndSupportScreen(activity, sessionManager, config);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
