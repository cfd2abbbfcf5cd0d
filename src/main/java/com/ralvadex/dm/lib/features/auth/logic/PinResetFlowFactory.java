package com.ralvadex.dm.lib.features.auth.logic;

import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.ralvadex.dm.lib.preferences.AppPreferences2;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a PinResetFlow from the container's auth repository and preferences.
 */
public final class PinResetFlowFactory implements Factory<PinResetFlow> {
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
     * Create a new instance of {@link PinResetFlow}.
     *
     * @param container The container that this instance will belong to.
     *
     * @return The new instance.
     */
    @Override
    public PinResetFlow createInstance(final Scope container) {
        getTargetScope(container);
        return new PinResetFlow(container.getInstance(AuthRepositoryRx.class), container.getInstance(AppPreferences2.class));
    }
}
