package com.ralvadex.dm.lib.ownership;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Creates an OwnershipFlowScreen per call. The activity, the session manager and the app config
 * all come from the same component.
 */
public final class SettingsFactory implements a<OwnershipFlowScreen> {

    public SettingsFactory() {
    }

    @Override
    public OwnershipFlowScreen b(f_2 component) {
        // d returns the component unchanged, so dependencies are looked up in the scope the caller
        // passed in.
        d(component);
        BaseActivity activity = component.a(BaseActivity.class);
        UserSessionManager userSessionManager = component.a(UserSessionManager.class);
        AppConfig appConfig = component.a(AppConfig.class);

        OwnershipFlowScreen ownershipFlowScreen = new OwnershipFlowScreen(activity, userSessionManager, appConfig);
        return ownershipFlowScreen;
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
    public f_2 d(f_2 component) {
        return component;
    }
}
