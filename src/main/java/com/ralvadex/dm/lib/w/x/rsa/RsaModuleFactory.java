package com.ralvadex.dm.lib.w.x.rsa;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds the RSA screen router from the activity, session manager and app config that the
 * container already holds.
 */
public final class RsaModuleFactory implements a<RsaFlowModule> {

    @Override
    public RsaFlowModule b(f_2 container) {
    // The returned container is ignored, so d only matters if it has side effects.
    d(container);

    return new RsaFlowModule(
        container.a(BaseActivity.class),
        container.a(UserSessionManager.class),
        container.a(AppConfig.class));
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
