/*
 * Builds an RsaFlowModule for Toothpick from the activity, user session manager and app config
 * found in the given scope; the module's constructor is package-private, so this factory must stay
 * in the same package.
 */
package com.ralvadex.dm.lib.w.x.rsa;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class RsaModuleFactory implements Factory<RsaFlowModule> {

    @Override
    public RsaFlowModule createInstance(Scope container) {
    getTargetScope(container);

    return new RsaFlowModule(
        container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class),
        container.getInstance(AppConfig.class));
    }

    /**
     * Not cached, so each request makes a new module.
     */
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
