/*
 * Builds a new DealersInteractor on each call, pulling its four dependencies from the scope it is
 * given. Both annotation checks return false and the target scope is the passed scope, so no
 * instance is cached and lookups are not redirected elsewhere.
 */
package com.ralvadex.dm.lib.features.dealers.interactor;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.dealers.DealersRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class DealersInteractorFactory implements Factory<DealersInteractor> {
    public DealersInteractorFactory() {}

    @Override
    public DealersInteractor createInstance(Scope scope) {
        // All four dependencies come from this same scope.
        Scope targetScope = this.getTargetScope(scope);
        DealersRepositoryRx dealersRepository = targetScope.getInstance(DealersRepositoryRx.class);
        SelectedDealerStore selectedDealerStore = targetScope.getInstance(SelectedDealerStore.class);
        ApplicationRepositoryRx applicationRepository = targetScope.getInstance(ApplicationRepositoryRx.class);
        TokenProvider tokenProvider = targetScope.getInstance(TokenProvider.class);
        DealersInteractor interactor = new DealersInteractor(dealersRepository, selectedDealerStore, applicationRepository, tokenProvider);
        return interactor;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // False means the created interactor is not kept as a singleton in the scope.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
