package com.ralvadex.dm.lib.features.auth.logic;

import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds an AuthSkipFlow from the container's auth and user repositories.
 */
public final class AuthSkipFlowFactory implements Factory<AuthSkipFlow> {
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // Reports false to both flag queries and returns the container as is.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(final Scope container) {
        return container;
    }

    /**
     * Create a new instance of {@link AuthSkipFlow}.
     *
     * @param container The container that this instance will belong to.
     *
     * @return The new instance.
     */
    @Override
    public AuthSkipFlow createInstance(final Scope container) {
        getTargetScope(container);
        return new AuthSkipFlow(container.getInstance(AuthRepositoryRx.class), container.getInstance(UserRepositoryRx.class));
    }
}
