/*
 * Builds a PreselectedDealerInteractor for Toothpick from the DealersInteractor, TokenProvider and
 * ApplicationRepositoryRx bound in the caller's scope. The scope is used as given, and no scope or
 * singleton flag is set.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.preselect;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class PreselectedDealerInteractorFactory implements Factory<PreselectedDealerInteractor> {
    @Override
    public PreselectedDealerInteractor createInstance(Scope container) {
        getTargetScope(container);
        // The three dependencies are resolved in constructor order, and all three must be bound
        // before the interactor can exist.
        return new PreselectedDealerInteractor(
                container.getInstance(DealersInteractor.class),
                container.getInstance(TokenProvider.class),
                container.getInstance(ApplicationRepositoryRx.class)
        );
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
