package com.ralvadex.dm.lib.features.auth.logic;

import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds an OtpAuthFlow from the container, taking each dependency by its class in the order the
 * constructor expects.
 */
public final class OtpAuthFlowFactory implements Factory<OtpAuthFlow> {

    @Override
    public OtpAuthFlow createInstance(final Scope scope) {
        Scope container = getTargetScope(scope);
        return new OtpAuthFlow(container.getInstance(AuthRepositoryRx.class),
                               container.getInstance(UserSessionManager.class),
                               container.getInstance(UserRepositoryRx.class),
                               container.getInstance(CatalogRepository.class),
                               container.getInstance(AppPreferences2.class),
                               container.getInstance(TokenProvider.class),
                               container.getInstance(DealersInteractor.class));
    }

    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
