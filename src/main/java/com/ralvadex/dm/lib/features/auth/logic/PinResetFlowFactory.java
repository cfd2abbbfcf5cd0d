package com.ralvadex.dm.lib.features.auth.logic;

import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.ralvadex.dm.lib.preferences.AppPreferences2;

import n.a;
import n.f_2;

/**
 * Builds a PinResetFlow from the container's auth repository and preferences.
 */
public final class PinResetFlowFactory implements a<PinResetFlow> {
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
     * Create a new instance of {@link PinResetFlow}.
     *
     * @param container The container that this instance will belong to.
     *
     * @return The new instance.
     */
    @Override
    public PinResetFlow b(final f_2 container) {
        d(container);
        return new PinResetFlow(container.a(AuthRepositoryRx.class), container.a(AppPreferences2.class));
    }
}
