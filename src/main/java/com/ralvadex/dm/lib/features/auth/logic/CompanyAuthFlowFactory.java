/*
 * Toothpick factory that builds a CompanyAuthFlow from dependencies bound in the given scope. It
 * reports neither scope nor singleton annotations and targets the container it receives, so each
 * createInstance call constructs a new flow and its twelve dependencies come from that container.
 */
package com.ralvadex.dm.lib.features.auth.logic;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.auth.cache.Clearable;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyAuthFlowFactory implements Factory<CompanyAuthFlow> {
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // False means the scope keeps no single shared instance of the flow.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        // Without a scope annotation there is no named scope to redirect to.
        return false;
    }

    @Override
    public Scope getTargetScope(final Scope container) {
        // Dependencies resolve in whichever container is passed in.
        return container;
    }

    /**
     * Create a new instance of {@link CompanyAuthFlow}.
     *
     * @param container The container that this instance will belong to.
     *
     * @return The new instance.
     */
    @Override
    public CompanyAuthFlow createInstance(final Scope container) {
        // The returned scope is discarded; construction below uses the container directly.
        getTargetScope(container);
        // Each getInstance resolves one dependency; the order follows the CompanyAuthFlow
        // constructor's parameters, and a missing binding makes creation fail.
        return new CompanyAuthFlow(container.getInstance(Analytics.class), container.getInstance(Clearable.class),
                                   container.getInstance(UserSessionManager.class),
                                   container.getInstance(ApplicationRepositoryRx.class),
                                   container.getInstance(AuthRepositoryRx.class), container.getInstance(AppStartTracker.class),
                                   container.getInstance(CatalogRepository.class), container.getInstance(DealersInteractor.class),
                                   container.getInstance(AppPreferences2.class), container.getInstance(UserRepositoryRx.class),
                                   container.getInstance(VehicleUpdateSource.class),
                                   container.getInstance(AppConfig.class));
    }
}
