/*
 * Toothpick factory that produces OwnershipFlowScreen objects. Each call looks up the activity,
 * the user session manager and the AppConfig in the given scope and passes them to a new
 * OwnershipFlowScreen. createInstance never reuses an object and both annotation checks return
 * false, so each request that reaches this factory gets a separate screen.
 */
package com.ralvadex.dm.lib.ownership;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsFactory implements Factory<OwnershipFlowScreen> {

    public SettingsFactory() {
    }

    @Override
    public OwnershipFlowScreen createInstance(Scope component) {
        getTargetScope(component);
        BaseActivity activity = component.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = component.getInstance(UserSessionManager.class);
        AppConfig appConfig = component.getInstance(AppConfig.class);

        OwnershipFlowScreen ownershipFlowScreen = new OwnershipFlowScreen(activity, userSessionManager, appConfig);
        return ownershipFlowScreen;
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
    public Scope getTargetScope(Scope component) {
        return component;
    }
}
