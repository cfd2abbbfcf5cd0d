/*
 * Builds a DashboardViewModel in two steps: the constructor receives ten dependencies taken from
 * the scope, and then DashboardViewModelInjector assigns addressResolver, errorHandler and
 * analytics on the new instance. Each call creates a new view model. The factory reports neither a
 * scope annotation nor a singleton annotation, and getTargetScope returns the container unchanged.
 */
package com.ralvadex.dm.lib.dashboard;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DashboardViewModelFactory implements Factory<DashboardViewModel> {
    /**
     * Each factory instance creates its own injector, which fills the three package-private fields
     * the constructor does not take.
     */
    private MemberInjector<DashboardViewModel> injector = new DashboardViewModelInjector();

    @Override
    public DashboardViewModel createInstance(Scope container) {
        getTargetScope(container);
        DashboardViewModel dashboardViewModel = new DashboardViewModel(container.getInstance(BaseActivity.class), container.getInstance(UserSessionManager.class), container.getInstance(ValueFormatter.class), container.getInstance(DateTextFormatter.class), container.getInstance(AppConfig.class), container.getInstance(VehicleInteractor.class), container.getInstance(AppPreferences2.class), container.getInstance(UserVehicleStore.class), container.getInstance(RefreshSignal.class), container.getInstance(VehicleUpdateSource.class));
        // Injection has to follow construction, so the view model's constructor must not use the
        // injected fields.
        this.injector.inject(dashboardViewModel, container);
        return dashboardViewModel;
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
