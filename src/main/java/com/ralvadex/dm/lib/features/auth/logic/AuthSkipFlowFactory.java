package com.ralvadex.dm.lib.features.auth.logic;

import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;

import n.a;
import n.f_2;

/**
 * Builds an AuthSkipFlow from the container's auth and user repositories.
 */
public final class AuthSkipFlowFactory implements a<AuthSkipFlow> {
    @Override
    public boolean a() {
        // Reports false to both flag queries and returns the container as is.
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
     * Create a new instance of {@link AuthSkipFlow}.
     *
     * @param container The container that this instance will belong to.
     *
     * @return The new instance.
     */
    @Override
    public AuthSkipFlow b(final f_2 container) {
        d(container);
        return new AuthSkipFlow(container.a(AuthRepositoryRx.class), container.a(UserRepositoryRx.class));
    }
}
