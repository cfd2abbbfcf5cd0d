/*
 * Toothpick factory that builds a new DrivingEfficiencyViewModel on each call. It resolves the
 * activity, session manager and app config from the given scope and passes them to the protected
 * constructor, which it can reach because it shares the package. Both annotation flags return
 * false, so the factory declares no scope and no singleton binding.
 */
package com.ralvadex.dm.lib.driving.efficiency;

public final class DrivingEfficiencyViewModelFactory implements toothpick.Factory<com.ralvadex.dm.lib.driving.efficiency.DrivingEfficiencyViewModel> {
    @Override
    public com.ralvadex.dm.lib.driving.efficiency.DrivingEfficiencyViewModel createInstance(toothpick.Scope container) {
        // The returned scope is discarded; every lookup below goes to container itself, which
        // getTargetScope returns unchanged.
        getTargetScope(container);
        com.ralvadex.dm.lib.commons.activities.BaseActivity baseActivity = container.getInstance(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
        com.ralvadex.dm.lib.data.prefs.UserSessionManager userSessionManager = container.getInstance(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
        com.ralvadex.dm.lib.appconfig.model.AppConfig appConfig = container.getInstance(com.ralvadex.dm.lib.appconfig.model.AppConfig.class);
        return new com.ralvadex.dm.lib.driving.efficiency.DrivingEfficiencyViewModel(baseActivity, userSessionManager, appConfig);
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
    public toothpick.Scope getTargetScope(toothpick.Scope container) {
        return container;
    }
}
