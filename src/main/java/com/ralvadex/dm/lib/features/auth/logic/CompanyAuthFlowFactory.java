package com.ralvadex.dm.lib.features.auth.logic;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.common.analytics.Analytics;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.auth.cache.Clearable;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds a CompanyAuthFlow from the container, taking each dependency by its class in the order
 * the constructor expects.
 */
public final class CompanyAuthFlowFactory implements a<CompanyAuthFlow> {
    @Override
    public boolean a() {
        // The factory reports false to both flag queries and hands back the container unchanged.
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(final f_2 container) {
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
    public CompanyAuthFlow b(final f_2 container) {
        d(container);
        // Argument order must match the CompanyAuthFlow constructor, since some neighbouring
        // parameters would be easy to swap by mistake.
        return new CompanyAuthFlow(container.a(Analytics.class), container.a(Clearable.class),
                                   container.a(UserSessionManager.class),
                                   container.a(ApplicationRepositoryRx.class),
                                   container.a(AuthRepositoryRx.class), container.a(AppStartTracker.class),
                                   container.a(CatalogRepository.class), container.a(DealersInteractor.class),
                                   container.a(AppPreferences2.class), container.a(UserRepositoryRx.class),
                                   container.a(VehicleUpdateSource.class),
                                   container.a(AppConfig.class));
    }
}
